package com.elrerex.app.privacygallery;

/**
 * Fixes a string at construction and passes it on when run.
 */
class ValueRunnable implements Runnable {
    final MediaListActivity_ activity;
    final String value;

    ValueRunnable(MediaListActivity_ activity, String value) {
        super();
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        MediaListActivity_.access$3200(activity, value);
    }
}
