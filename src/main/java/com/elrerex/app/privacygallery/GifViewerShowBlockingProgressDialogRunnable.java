/*
 * Stores an activity and a String, then on each run forwards both to the static
 * callSuperShowBlockingProgressDialog bridge.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers GifViewerActivity_.callSuperShowBlockingProgressDialog with the message captured at
 * construction.
 */
class GifViewerShowBlockingProgressDialogRunnable implements Runnable {
    final GifViewerActivity_ activity;
    /**
     * Kept as given, so a null message reaches the bridge as null.
     */
    final String message;

    GifViewerShowBlockingProgressDialogRunnable(GifViewerActivity_ gifViewerActivity_, String str) {
        this.activity = gifViewerActivity_;
        this.message = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperShowBlockingProgressDialog(this.activity, this.message);
    }
}
