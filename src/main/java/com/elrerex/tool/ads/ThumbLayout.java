/*
 * Turns the screen width and a wanted thumbnail size into a grid ThumbConfig with square thumbs.
 */
package com.elrerex.tool.ads;

import android.app.Activity;

public class ThumbLayout {
    /**
     * As many columns of about thumbSize as fit the screen width (at least two), stretched to
     * fill it with padding between them.
     */
    public static ThumbConfig computeThumbConfig(Activity activity, int thumbSize, int padding) {
        int width = UiUtil.getScreenSize(activity);
        ThumbConfig config = new ThumbConfig();
        config.rowAndColumnSpace = padding;
        // Each column needs thumbSize plus one gap. For example, width 1080, thumbSize 200 and
        // padding 10 give 1080 / 210 = 5 columns.
        config.columnNum = findBestThumbSize(thumbSize + padding, width, 2);
        // The gaps fall only between columns, hence columnNum - 1. With the numbers above, (1080 -
        // 4 * 10) / 5 = 208 pixels per column, and the remainder of the division is dropped.
        config.columnWidth = (width - (config.columnNum - 1) * padding) / config.columnNum;
        // Thumbs are square and fill the whole column width.
        config.thumbLength = config.columnWidth;
        return config;
    }

    /**
     * How many thumbs of thumbLength fit in screenSize, and never fewer than min.
     */
    public static int findBestThumbSize(int thumbLength, int screenSize, int min) {
        // A non-positive thumbLength returns min instead of dividing by zero or by a negative
        // number.
        return Math.max(min, thumbLength <= 0 ? min : screenSize / thumbLength);
    }
}
