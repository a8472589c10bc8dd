/*
 * Defers one callSuperShowToast call on PrefActivity_. It holds the activity and message from
 * construction and passes both unchanged whenever run executes.
 */
package com.elrerex.app.privacygallery;

/**
 * Shows the given text as a toast through showToast.
 */
class PrefActivityShowToastRunnable implements Runnable {
    final PrefActivity_ activity;
    final String message;

    PrefActivityShowToastRunnable(PrefActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PrefActivity_.callSuperShowToast(activity, message);
    }
}
