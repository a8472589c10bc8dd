/*
 * Wraps callSuperShowInvisibleShowcase in a Runnable so the showcase can be queued and shown later
 * by its runner.
 */
package com.elrerex.app.privacygallery;

/**
 * Reaches the superclass code through the static bridge in FolderListActivity_.
 */
class FolderListShowInvisibleShowcaseRunnable implements Runnable {
    private final FolderListActivity_ activity;
    FolderListShowInvisibleShowcaseRunnable(FolderListActivity_ activity
                ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Holds only the activity, so every run makes the same call.
        FolderListActivity_.callSuperShowInvisibleShowcase(activity);
    }
}
