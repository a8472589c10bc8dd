/*
 * Holds one PhotoSwipe activity so the action bar call can be posted as a Runnable; each run
 * repeats the same bridge call.
 */
package com.elrerex.app.privacygallery;

/**
 * Calls showActionBarAndScheduleHide when run.
 */
class PhotoSwipeShowActionBarAndScheduleHideRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;

    PhotoSwipeShowActionBarAndScheduleHideRunnable(PhotoSwipeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowActionBarAndScheduleHide(activity);
    }
}
