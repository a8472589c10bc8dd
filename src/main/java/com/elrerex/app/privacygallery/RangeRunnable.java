package com.elrerex.app.privacygallery;

/**
 * Fixes a start and end index at construction and hands both to the activity when run.
 */
class RangeRunnable implements Runnable {
    final MediaListActivity_ activity;
    final int startIndex;
    final int endIndex;

    RangeRunnable(MediaListActivity_ activity, int startIndex, int endIndex) {
        super();
        this.activity = activity;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void run() {
        MediaListActivity_.access$1900(activity, startIndex, endIndex);
    }
}
