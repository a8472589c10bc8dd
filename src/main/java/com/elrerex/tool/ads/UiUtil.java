/*
 * Static helpers for the gallery screens: per-filter colour lookups, action bar and context bar
 * styling, screen and action bar measurements, child visibility in view groups, and short toasts.
 * Colours are kept as six-digit hex strings, so callers must prefix "#" before Color.parseColor,
 * as setContextBarColor does. The title-font and context-bar calls reach platform views through
 * findSystemView, which looks them up by their android resource name in the window's decor view.
 * Both calls do nothing when the platform lacks that id or the view is not in the decor view.
 */
package com.elrerex.tool.ads;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public class UiUtil {
    // Per media filter: 0 photos, 1 videos, 2 Picasa. Six hex digits, no "#".
    private static final String[] TAB_COLORS = {"0099CC", "9933CC", "669900"};
    /**
     * Darker companion colours, indexed like TAB_COLORS by media filter.
     */
    private static final String[] SPLIT_COLORS = {"006C91", "6B238F", "476B00"};

    public static String getTabColor(int tabId) {
        // An out-of-range id, such as -1 or 3, falls back to entry 0 instead of throwing.
        return TAB_COLORS[tabId >= 0 && tabId < TAB_COLORS.length ? tabId : 0];
    }

    public static String getActionBarSplitColor(int mediaType) {
        return SPLIT_COLORS[mediaType >= 0 && mediaType < SPLIT_COLORS.length ? mediaType : 0];
    }

    /**
     * Colours the action bar with splitColor; a non-null top or stacked drawable is set too.
     */
    public static void updateActionBarBackground(Activity activity, Drawable top, int splitColor, Drawable stacked) {
        ActionBar bar = activity.getActionBar();
        // Activities without a framework action bar, for example those with a no-action-bar theme,
        // are left untouched.
        if (bar == null) {
            return;
        }
        // With no top drawable, the main bar takes the same splitColor as the split bar.
        bar.setBackgroundDrawable(top != null ? top : new ColorDrawable(splitColor));
        // The split bar always gets splitColor, whatever top is.
        bar.setSplitBackgroundDrawable(new ColorDrawable(splitColor));
        if (stacked != null) {
            bar.setStackedBackgroundDrawable(stacked);
        }
    }

    public static void setActionBarTitleFont(Activity activity) {
        View title = findSystemView(activity, "action_bar_title");
        // The instanceof test also covers a null lookup result.
        if (title instanceof TextView) {
            ((TextView) title).setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        }
    }

    public static void setContextBarColor(Activity activity, int mediaType) {
        View bar = findSystemView(activity, "action_context_bar");
        if (bar != null) {
            // Only the two-argument overload of getActionBarSplitColor is defined with a media
            // type, so an unknown type falls back to the first colour.
            bar.setBackgroundColor(android.graphics.Color.parseColor("#" + getActionBarSplitColor(mediaType)));
        }
    }

    private static View findSystemView(Activity activity, String name) {
        // getIdentifier returns 0 when the platform has no id of that name, and that case is
        // mapped to null here.
        int id = Resources.getSystem().getIdentifier(name, "id", "android");
        return id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
    }

    public static int getMaxScreenDimension(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The larger side is independent of orientation, so the result is the same in portrait and
        // landscape.
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenSize(Activity activity) {
        // Only the width is returned, so the value changes when the screen rotates.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getActionBarHeight(Activity activity) {
        TypedValue value = new TypedValue();
        // The attribute is resolved through the theme; 0 is returned when the theme does not
        // define actionBarSize.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /**
     * True when child is the last child of group that is VISIBLE.
     */
    public static boolean isLastVisibleChild(ViewGroup group, View child) {
        // Scanning from the last child, the first VISIBLE child decides the answer. For children A
        // (visible), B (child, visible) and C (gone), the result is true. An empty group, or one
        // with no visible child, gives false.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return group.getChildAt(i) == child;
            }
        }
        return false;
    }

    /**
     * Shows child and hides (GONE) every other child of group.
     */
    public static void showOnlyChild(ViewGroup group, View child) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // GONE rather than INVISIBLE, so the hidden children take no space in the layout. A
            // child that is not in the group leaves every child hidden.
            v.setVisibility(v == child ? View.VISIBLE : View.GONE);
        }
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
