/*
 * Records analytics events only in the app log, as one info line tagged "Tracker" in the form
 * category/action/value; the context is not used.
 */
package com.elrerex.tool.ads;

import android.content.Context;

import com.elrerex.tool.log.AppLogger;

/**
 * Stand-in for the analytics service, which is not rebuilt: each event is written to the app's log.
 */
public class TrackerUtil {
    public static void sendEvent(Context context, String category, String action, long value) {
        AppLogger.info("Tracker", category + "/" + action + "/" + value);
    }
}
