package com.elrerex.app.privacygallery;

/**
 * Shows the indeterminate blocking progress on PrefActivity_.
 */
class PrefActivityUpdateRunnable implements Runnable {
    final PrefActivity_ activity;

    PrefActivityUpdateRunnable(PrefActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PrefActivity_.callSuperUpdateUi(activity);
    }
}
