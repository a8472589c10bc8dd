package com.elrerex.app.privacygallery;

/**
 * Defers a call on the activity alone until this runnable is run.
 */
class ActivityRefreshUiRunnable implements Runnable {
    final MediaListActivity_ activity;

    ActivityRefreshUiRunnable(MediaListActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaListActivity_.access$2900(activity);
    }
}
