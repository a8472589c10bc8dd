package com.elrerex.app.privacygallery;

/**
 * Carries a position and a visibility flag to the activity when run, so both are fixed at
 * construction.
 */
class VisibilityRunnable implements Runnable {
    final MediaListActivity_ activity;
    final int position;
    final boolean visible;

    VisibilityRunnable(MediaListActivity_ activity, int position, boolean visible) {
        super();
        this.activity = activity;
        this.position = position;
        this.visible = visible;
    }

    @Override
    public void run() {
        MediaListActivity_.access$2000(activity, position, visible);
    }
}
