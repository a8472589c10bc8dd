package com.elrerex.app.privacygallery;

/**
 * Fixes a string at construction and passes it on when run.
 */
class TextShowRunnable implements Runnable {
    final MediaListActivity_ activity;
    final String text;

    TextShowRunnable(MediaListActivity_ activity, String text) {
        super();
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        MediaListActivity_.access$4000(activity, text);
    }
}
