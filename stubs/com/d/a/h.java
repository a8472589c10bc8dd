// Stand-in for the tips overlay library's options: e is the tip's id, f its shot type (0 = no limit).
package com.d.a;

public class h {
    public int e;
    public int f;
}
