package com.elrerex.app.privacygallery;

/**
 * Closes the blocking progress on PrefActivity_.
 */
class PrefActivityRefreshRunnable implements Runnable {
    final PrefActivity_ activity;

    PrefActivityRefreshRunnable(PrefActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PrefActivity_.callSuperRefreshUi(activity);
    }
}
