package com.elrerex.app.privacygallery;

/**
 * Calls reloadPages on the activity when run.
 */
class ReloadPagesRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;

    ReloadPagesRunnable(PhotoSwipeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowSlideshowEffectOption(activity);
    }
}
