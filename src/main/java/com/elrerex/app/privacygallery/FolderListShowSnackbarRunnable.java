/*
 * Stores a message, an int duration and a colour resource with their activity, then on run hands
 * all four to the static callSuperShowSnackbar bridge.
 */
package com.elrerex.app.privacygallery;

/**
 * Passes the message, its duration in milliseconds and its colour resource, in that order, to the
 * superclass showSnackbar through the bridge.
 */
class FolderListShowSnackbarRunnable implements Runnable {
    private final FolderListActivity_ activity;
    private final String message;
    private final int durationMs;
    private final int colorRes;
    /**
     * Nothing is checked or copied here; a null message reaches the bridge as null.
     */
    FolderListShowSnackbarRunnable(FolderListActivity_ activity, String message, int durationMs, int colorRes
                ) {
        this.activity = activity;
        this.message = message;
        this.durationMs = durationMs;
        this.colorRes = colorRes;
    }

    @Override
    public void run() {
        FolderListActivity_.callSuperShowSnackbar(activity, message, durationMs, colorRes);
    }
}
