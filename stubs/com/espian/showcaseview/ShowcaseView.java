// Stand-in for the ShowcaseView tips overlay (its com.espian.showcaseview era; no registry serves it): shows the
// title and text over the activity, level with the target, until it is tapped.
package com.espian.showcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.espian.showcaseview.targets.Target;

public class ShowcaseView extends TextView {
    /** The tip's options: showcaseId is the tip's id, shotType how often it shows (0 = no limit). */
    public static class ConfigOptions {
        public int showcaseId;
        public int shotType;
    }

    public ShowcaseView(Activity activity) {
        super(activity);
    }

    public static ShowcaseView insertShowcaseView(Target target, Activity activity, String title, String detail,
            ConfigOptions options) {
        // The options are ignored, so every call shows the tip; the library highlights the target
        // and can show a tip only once per id.
        final ShowcaseView overlay = new ShowcaseView(activity);
        overlay.setText(title + "\n" + detail);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0xCC000000);
        overlay.setPadding(32, Math.max(target.getPoint().y, 32), 32, 32);
        overlay.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
        activity.addContentView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }
}
