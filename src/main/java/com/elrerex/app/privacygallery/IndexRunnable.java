package com.elrerex.app.privacygallery;

/**
 * Fixes one index at construction and passes it to the activity when run.
 */
class IndexRunnable implements Runnable {
    final MediaListActivity_ activity;
    final int index;

    IndexRunnable(MediaListActivity_ activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        MediaListActivity_.access$3000(activity, index);
    }
}
