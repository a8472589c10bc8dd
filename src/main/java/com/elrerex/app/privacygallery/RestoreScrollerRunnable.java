package com.elrerex.app.privacygallery;

/**
 * Calls restoreScroller when run, putting back the saved pager scroller.
 */
class RestoreScrollerRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;

    RestoreScrollerRunnable(PhotoSwipeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowActionBarAndScheduleHide(activity);
    }
}
