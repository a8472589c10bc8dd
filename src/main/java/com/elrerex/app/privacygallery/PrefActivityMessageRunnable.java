package com.elrerex.app.privacygallery;

/**
 * Shows the blocking progress dialog with the given message text.
 */
class PrefActivityMessageRunnable implements Runnable {
    final PrefActivity_ activity;
    final String message;

    PrefActivityMessageRunnable(PrefActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PrefActivity_.callSuperShowMessage(activity, message);
    }
}
