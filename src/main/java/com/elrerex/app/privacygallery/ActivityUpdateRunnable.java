package com.elrerex.app.privacygallery;

/**
 * Defers a call on the activity alone until this runnable is run.
 */
class ActivityUpdateRunnable implements Runnable {
    final MediaListActivity_ activity;

    ActivityUpdateRunnable(MediaListActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        MediaListActivity_.access$5000(activity);
    }
}
