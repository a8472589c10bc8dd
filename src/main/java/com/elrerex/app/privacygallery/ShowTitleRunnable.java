package com.elrerex.app.privacygallery;

/**
 * Holds the text and passes it to showTitle when run.
 */
class ShowTitleRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    final String text;

    ShowTitleRunnable(PhotoSwipeActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowToast(activity, text);
    }
}
