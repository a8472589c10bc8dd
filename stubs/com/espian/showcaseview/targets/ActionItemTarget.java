// Stand-in for ShowcaseView's action-item target: points at a menu item's view, or the top right corner.
package com.espian.showcaseview.targets;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class ActionItemTarget implements Target {
    private final Activity activity;
    private final int itemId;

    public ActionItemTarget(Activity activity, int itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public Point getPoint() {
        View item = activity.findViewById(itemId);
        if (item != null) {
            return new ViewTarget(item).getPoint();
        }
        return new Point(activity.getWindow().getDecorView().getWidth(), 0);
    }
}
