// Stand-in for the tips overlay library's target type (ShowcaseView era, no registry serves it): where the tip points.
package com.d.a.d;

import android.graphics.Point;

public interface b {
    Point getPoint();
}
