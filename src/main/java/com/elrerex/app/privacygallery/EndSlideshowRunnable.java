package com.elrerex.app.privacygallery;

/**
 * Calls endSlideshow when run; this does nothing if no slideshow is on.
 */
class EndSlideshowRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;

    EndSlideshowRunnable(PhotoSwipeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperEndSlideshow(activity);
    }
}
