package com.elrerex.app.privacygallery;

/**
 * Shows the given text as a toast through showToast.
 */
class PrefActivityTextRunnable implements Runnable {
    final PrefActivity_ activity;
    final String message;

    PrefActivityTextRunnable(PrefActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PrefActivity_.callSuperShowToast(activity, message);
    }
}
