// Stand-in for the tips overlay library's view target: points at the centre of a view.
package com.d.a.d;

import android.graphics.Point;
import android.view.View;

public class c implements b {
    private final View view;

    public c(View view) {
        this.view = view;
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }
}
