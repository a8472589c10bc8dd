/*
 * Defers a callSuperDismissBlockingProgress call. Its only state is the activity, so running it
 * more than once repeats the same dismiss call.
 */
package com.elrerex.app.privacygallery;

/**
 * Closes the blocking progress on PrefActivity_.
 */
class PrefActivityDismissBlockingProgressRunnable implements Runnable {
    final PrefActivity_ activity;

    PrefActivityDismissBlockingProgressRunnable(PrefActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PrefActivity_.callSuperDismissBlockingProgress(activity);
    }
}
