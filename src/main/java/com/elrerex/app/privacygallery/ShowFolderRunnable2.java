package com.elrerex.app.privacygallery;

/**
 * Forwards flag unchanged to the superclass code through the static bridge.
 */
class ShowFolderRunnable2 implements Runnable {
    private final FolderListActivity_ activity;
    private final boolean flag;
    ShowFolderRunnable2(FolderListActivity_ activity, boolean flag
                ) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        FolderListActivity_.callSuperUpdateTabUnderlines(activity, flag);
    }
}
