/*
 * Defers one call to PhotoSwipeActivity_.callSuperShowSdcardCleanerApps. It keeps the activity and
 * the list reference given at construction, so the call sees the list as it stands when run
 * executes, including any changes made before then.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

class PhotoSwipeShowSdcardCleanerAppsRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    /**
     * A raw list, passed to showSdcardCleanerApps unchanged.
     */
    final ArrayList apps;

    PhotoSwipeShowSdcardCleanerAppsRunnable(PhotoSwipeActivity_ activity, ArrayList apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowSdcardCleanerApps(activity, apps);
    }
}
