/*
 * Pairs a GifViewer activity with an ArrayList and, when run, hands both to the static
 * callSuperShowSdcardCleanerApps bridge.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

class GifViewerShowSdcardCleanerAppsRunnable implements Runnable {
    final GifViewerActivity_ activity;
    /**
     * Raw ArrayList; the element type is not checked here.
     */
    final ArrayList apps;

    GifViewerShowSdcardCleanerAppsRunnable(GifViewerActivity_ gifViewerActivity_, ArrayList arrayList) {
        this.activity = gifViewerActivity_;
        // The list is held by reference, so changes made to it before run() are seen by
        // callSuperShowSdcardCleanerApps.
        this.apps = arrayList;
    }

    /**
     * Each run passes the same list object.
     */
    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperShowSdcardCleanerApps(this.activity, this.apps);
    }
}
