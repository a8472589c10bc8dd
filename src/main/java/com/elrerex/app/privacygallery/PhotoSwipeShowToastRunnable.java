/*
 * Defers one callSuperShowToast call on PhotoSwipeActivity_. The activity and text are fixed at
 * construction and passed unchanged each time run executes.
 */
package com.elrerex.app.privacygallery;

/**
 * Holds the text and passes it to showToast when run.
 */
class PhotoSwipeShowToastRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    final String text;

    PhotoSwipeShowToastRunnable(PhotoSwipeActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowToast(activity, text);
    }
}
