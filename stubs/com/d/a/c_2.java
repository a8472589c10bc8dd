// Stand-in for the tips overlay library (ShowcaseView era, no registry serves it): shows the title and text
// over the activity, level with the target, until it is tapped.
package com.d.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.d.a.d.b;

public class c_2 extends TextView {
    public c_2(Activity activity) {
        super(activity);
    }

    public static c_2 a(b target, Activity activity, String title, String message, h options) {
        final c_2 overlay = new c_2(activity);
        overlay.setText(title + "\n" + message);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0xCC000000);
        overlay.setPadding(32, Math.max(target.getPoint().y, 32), 32, 32);
        overlay.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
        activity.addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }
}
