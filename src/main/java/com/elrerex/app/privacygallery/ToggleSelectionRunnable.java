package com.elrerex.app.privacygallery;

/**
 * Reaches the superclass code through the static bridge in FolderListActivity_.
 */
class ToggleSelectionRunnable implements Runnable {
    private final FolderListActivity_ activity;
    ToggleSelectionRunnable(FolderListActivity_ activity
                ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FolderListActivity_.callSuperUpdateActionBar(activity);
    }
}
