/*
 * Lets a toast call for a fixed String travel as a Runnable; construction only stores, and each
 * run repeats the bridge call.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers GifViewerActivity_.callSuperShowToast with the message captured at construction.
 */
class GifViewerShowToastRunnable implements Runnable {
    final GifViewerActivity_ activity;
    /**
     * Kept as given, null included.
     */
    final String message;

    GifViewerShowToastRunnable(GifViewerActivity_ gifViewerActivity_, String str) {
        this.activity = gifViewerActivity_;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperShowToast(this.activity, this.message);
    }
}
