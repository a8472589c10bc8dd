package com.elrerex.tool.ads;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * An installed app: its label, icon and package.
 */
public class AppInfo {
    public CharSequence label;
    public Drawable icon;
    public String packageName;

    /**
     * Each app becomes "label(package)", separated by spaces, and trim drops the trailing space.
     * Two apps give "A(a.b) B(c.d)"; an empty list gives "".
     */
    public static String toSummaryString(ArrayList<AppInfo> apps) {
        StringBuilder sb = new StringBuilder();
        for (AppInfo app : apps) {
            sb.append(app.label).append('(').append(app.packageName).append(") ");
        }
        return sb.toString().trim();
    }
}
