// Stand-in for ShowcaseView's target type (its com.espian.showcaseview era; no registry serves it): where the tip points.
package com.espian.showcaseview.targets;

import android.graphics.Point;

public interface Target {
    Point getPoint();
}
