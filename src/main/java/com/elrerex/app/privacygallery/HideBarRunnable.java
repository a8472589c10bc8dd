package com.elrerex.app.privacygallery;

/**
 * Calls hideActionBar when run, which also cancels the pending auto-hide.
 */
class HideBarRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;

    HideBarRunnable(PhotoSwipeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperDismissBlockingProgress(activity);
    }
}
