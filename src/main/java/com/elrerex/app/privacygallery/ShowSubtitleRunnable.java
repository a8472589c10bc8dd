package com.elrerex.app.privacygallery;

/**
 * Holds the text and passes it to showSubtitle when run.
 */
class ShowSubtitleRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    final String text;

    ShowSubtitleRunnable(PhotoSwipeActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowBlockingProgressDialog(activity, text);
    }
}
