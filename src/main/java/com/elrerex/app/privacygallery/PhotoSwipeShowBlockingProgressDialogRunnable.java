/*
 * Defers one callSuperShowBlockingProgressDialog call on PhotoSwipeActivity_. Both arguments are
 * captured at construction and handed over unchanged each time run is called, so running it twice
 * repeats the same call.
 */
package com.elrerex.app.privacygallery;

/**
 * Holds the text and passes it to showBlockingProgressDialog when run.
 */
class PhotoSwipeShowBlockingProgressDialogRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    final String text;

    PhotoSwipeShowBlockingProgressDialogRunnable(PhotoSwipeActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowBlockingProgressDialog(activity, text);
    }
}
