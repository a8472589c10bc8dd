/*
 * Defers a callSuperShowToastResId call. It stores the id, not resolved text, so no string is
 * looked up before run hands the id over.
 */
package com.elrerex.app.privacygallery;

/**
 * Holds a string resource id and shows it through showToastResId when run.
 */
class PhotoSwipeShowToastResIdRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    final int resId;

    PhotoSwipeShowToastResIdRunnable(PhotoSwipeActivity_ activity, int resId) {
        this.activity = activity;
        this.resId = resId;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowToastResId(activity, resId);
    }
}
