/*
 * Stores one activity and, when run, calls the static callSuperUpdateActionBar bridge with it; the
 * runnable holds no other state and can run repeatedly.
 */
package com.elrerex.app.privacygallery;

/**
 * Reaches the superclass code through the static bridge in FolderListActivity_.
 */
class FolderListUpdateActionBarRunnable implements Runnable {
    private final FolderListActivity_ activity;
    FolderListUpdateActionBarRunnable(FolderListActivity_ activity
                ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FolderListActivity_.callSuperUpdateActionBar(activity);
    }
}
