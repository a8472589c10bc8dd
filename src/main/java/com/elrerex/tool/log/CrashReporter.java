/*
 * Passes diagnostics to d.c as tagged strings, in order: the trace text (except in
 * reportErrorNoLog), the message and the storage description. After that each method gives a
 * throwable to d.a; reportMessage wraps the message in a new Exception for this.
 */
package com.elrerex.tool.log;

import com.b.a.d;
import com.elrerex.tool.ads.FileUtil;

public class CrashReporter {

    public static void reportError(String msg, Throwable cause) {
        d.c("[log] " + TraceLog.getLogText());
        d.c("[message] " + msg);
        d.c("[env] " + FileUtil.describeStorage());
        d.a(cause);
    }

    public static void reportMessage(String msg) {
        d.c("[log] " + TraceLog.getLogText());
        d.c("[message] " + msg);
        d.c("[env] " + FileUtil.describeStorage());
        d.a(new Exception(msg));
    }

    public static void reportErrorNoLog(String msg, Throwable cause) {
        d.c("[message] " + msg);
        d.c("[env] " + FileUtil.describeStorage());
        d.a(cause);
     }

}
