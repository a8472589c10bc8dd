package com.elrerex.tool.ads;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * Locale.US keeps digits and month names the same whatever the device locale.
     */
    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Whole days since the app was first installed; 0 when that time is unknown.
     */
    public static long daysSinceStart(Activity activity) {
        try {
            long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).firstInstallTime;
            // Integer division drops the partial day, so 36 hours after install gives 1. A missing
            // package or any other failure falls to the catch and returns 0.
            return (System.currentTimeMillis() - installed) / (24L * 60 * 60 * 1000);
        } catch (Throwable t) {
            return 0;
        }
    }
}
