package com.elrerex.app.privacygallery;

/**
 * Holds the text and passes it to showError when run.
 */
class ShowErrorRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    final String text;

    ShowErrorRunnable(PhotoSwipeActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowAppMsg(activity, text);
    }
}
