package com.elrerex.app.privacygallery;

import android.view.View;

/**
 * Fixes a label, a delay and a click listener at construction, passing all three to the activity
 * when run.
 */
class LabelClickRunnable implements Runnable {
    final MediaListActivity_ activity;
    final CharSequence label;
    final long delay;
    final View.OnClickListener clickListener;

    LabelClickRunnable(MediaListActivity_ activity, CharSequence label, long delay, View.OnClickListener clickListener) {
        super();
        this.activity = activity;
        this.label = label;
        this.delay = delay;
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        MediaListActivity_.access$2300(activity, label, delay, clickListener);
    }
}
