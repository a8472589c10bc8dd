package com.elrerex.app.privacygallery;

/**
 * Defers GifViewerActivity_.callSuperDismissBlockingProgress on the captured activity.
 */
class ActivityCallRunnable implements Runnable {
    final GifViewerActivity_ activity;

    ActivityCallRunnable(GifViewerActivity_ gifViewerActivity_) {
        this.activity = gifViewerActivity_;
    }

    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperDismissBlockingProgress(this.activity);
    }
}
