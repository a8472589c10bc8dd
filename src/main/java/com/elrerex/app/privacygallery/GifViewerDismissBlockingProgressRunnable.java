/*
 * Nothing happens at construction; each run repeats the bridge call for the same captured
 * activity.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers GifViewerActivity_.callSuperDismissBlockingProgress on the captured activity.
 */
class GifViewerDismissBlockingProgressRunnable implements Runnable {
    /**
     * Final, so one instance always targets the same activity.
     */
    final GifViewerActivity_ activity;

    GifViewerDismissBlockingProgressRunnable(GifViewerActivity_ gifViewerActivity_) {
        this.activity = gifViewerActivity_;
    }

    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperDismissBlockingProgress(this.activity);
    }
}
