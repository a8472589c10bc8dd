/*
 * Holds one PhotoSwipe activity so the end-slideshow call can be posted as a Runnable and made
 * later via the static bridge.
 */
package com.elrerex.app.privacygallery;

/**
 * Calls endSlideshow when run; this does nothing if no slideshow is on.
 */
class PhotoSwipeEndSlideshowRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;

    PhotoSwipeEndSlideshowRunnable(PhotoSwipeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperEndSlideshow(activity);
    }
}
