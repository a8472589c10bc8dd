/*
 * Keeps the ad hooks callable from activities without showing anything. Both methods only log the
 * activity's local class name, so they may be called in any order or repeatedly.
 */
package com.elrerex.tool.ads;

import android.app.Activity;

import com.elrerex.tool.log.AppLogger;

/**
 * Stand-in for the banner-ad service, which is not rebuilt: no ad is shown; the calls are logged.
 */
public class AdManager {
    public static void maybeShowAds(Activity activity) {
        AppLogger.debug("AdManager", "no ads shown in " + activity.getLocalClassName());
    }

    public static void destroyAds(Activity activity) {
        AppLogger.debug("AdManager", "destroy ads of " + activity.getLocalClassName());
    }
}
