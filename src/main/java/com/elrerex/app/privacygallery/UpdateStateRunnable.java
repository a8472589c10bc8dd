package com.elrerex.app.privacygallery;

/**
 * Passes flag unchanged to callSuperUpdateState when run on the handler's thread.
 */
class UpdateStateRunnable implements Runnable {
    private final FolderListActivity_ activity;
    private final boolean flag;
    UpdateStateRunnable(FolderListActivity_ activity, boolean flag
                ) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        FolderListActivity_.callSuperAnimateUnderline(activity, flag);
    }
}
