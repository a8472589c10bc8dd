// Stand-in for the tips overlay library's action-item target: points at a menu item's view, or the top right corner.
package com.d.a.d;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class a_2 implements b {
    private final Activity activity;
    private final int itemId;

    public a_2(Activity activity, int itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public Point getPoint() {
        View item = activity.findViewById(itemId);
        if (item != null) {
            return new c(item).getPoint();
        }
        return new Point(activity.getWindow().getDecorView().getWidth(), 0);
    }
}
