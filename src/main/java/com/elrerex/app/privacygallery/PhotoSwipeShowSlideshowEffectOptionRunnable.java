/*
 * Defers a callSuperShowSlideshowEffectOption call. Its only state is the activity, so each run
 * repeats the same call on that instance.
 */
package com.elrerex.app.privacygallery;

/**
 * Calls showSlideshowEffectOption on the activity when run.
 */
class PhotoSwipeShowSlideshowEffectOptionRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;

    PhotoSwipeShowSlideshowEffectOptionRunnable(PhotoSwipeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowSlideshowEffectOption(activity);
    }
}
