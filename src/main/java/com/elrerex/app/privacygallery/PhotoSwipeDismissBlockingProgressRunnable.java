/*
 * Holds one PhotoSwipe activity so the dismiss call can be posted as a Runnable and made later
 * through the static bridge.
 */
package com.elrerex.app.privacygallery;

/**
 * Calls dismissBlockingProgress when run.
 */
class PhotoSwipeDismissBlockingProgressRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;

    PhotoSwipeDismissBlockingProgressRunnable(PhotoSwipeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperDismissBlockingProgress(activity);
    }
}
