/*
 * Defers a callSuperShowBlockingProgressDialog call on PrefActivity_. The message is captured at
 * construction, so the dialog gets the text chosen then, even if run executes much later.
 */
package com.elrerex.app.privacygallery;

/**
 * Shows the blocking progress dialog with the given message text.
 */
class PrefActivityShowBlockingProgressDialogRunnable implements Runnable {
    final PrefActivity_ activity;
    final String message;

    PrefActivityShowBlockingProgressDialogRunnable(PrefActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PrefActivity_.callSuperShowBlockingProgressDialog(activity, message);
    }
}
