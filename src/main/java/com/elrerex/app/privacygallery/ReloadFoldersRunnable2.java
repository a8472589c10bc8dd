package com.elrerex.app.privacygallery;

/**
 * Reaches the superclass code through the static bridge in FolderListActivity_.
 */
class ReloadFoldersRunnable2 implements Runnable {
    private final FolderListActivity_ activity;
    ReloadFoldersRunnable2(FolderListActivity_ activity
                ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FolderListActivity_.callSuperShowInvisibleShowcase(activity);
    }
}
