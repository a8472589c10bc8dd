/*
 * Defers a callSuperShowBlockingProgress call. Unlike the dialog variant it carries no message,
 * only the activity the call goes to.
 */
package com.elrerex.app.privacygallery;

/**
 * Shows the indeterminate blocking progress on PrefActivity_.
 */
class PrefActivityShowBlockingProgressRunnable implements Runnable {
    final PrefActivity_ activity;

    PrefActivityShowBlockingProgressRunnable(PrefActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PrefActivity_.callSuperShowBlockingProgress(activity);
    }
}
