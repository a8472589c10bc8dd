package com.elrerex.app.privacygallery;

/**
 * Holds a fixed position and applies it through setPosition when run.
 */
class PositionRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    final int position;

    PositionRunnable(PhotoSwipeActivity_ activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowToastResId(activity, position);
    }
}
