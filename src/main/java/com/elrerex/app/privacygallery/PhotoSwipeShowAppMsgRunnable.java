/*
 * Defers one call to PhotoSwipeActivity_.callSuperShowAppMsg. The activity and text are fixed at
 * construction, so run shows the text given then, whenever it runs.
 */
package com.elrerex.app.privacygallery;

/**
 * Holds the text and passes it to showAppMsg when run.
 */
class PhotoSwipeShowAppMsgRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    final String text;

    PhotoSwipeShowAppMsgRunnable(PhotoSwipeActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowAppMsg(activity, text);
    }
}
