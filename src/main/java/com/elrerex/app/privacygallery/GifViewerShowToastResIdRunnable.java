/*
 * Lets the toast call for a resource id be handed around as a Runnable; nothing is shown until run
 * reaches the bridge.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers GifViewerActivity_.callSuperShowToastResId with the string resource id captured at
 * construction.
 */
class GifViewerShowToastResIdRunnable implements Runnable {
    final GifViewerActivity_ activity;
    /**
     * Passed unchanged; no resource lookup occurs here.
     */
    final int resId;

    GifViewerShowToastResIdRunnable(GifViewerActivity_ gifViewerActivity_, int i) {
        this.activity = gifViewerActivity_;
        this.resId = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperShowToastResId(this.activity, this.resId);
    }
}
