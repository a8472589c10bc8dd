/*
 * Wraps callSuperShowInstallPtDialog in a Runnable so the dialog can be queued and shown later by
 * its runner.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showInstallPtDialog on the held activity until run is called.
 */
class FolderListShowInstallPtDialogRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListShowInstallPtDialogRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    /**
     * Holds only the activity, so every run makes the same call.
     */
    public void run()
    {
        FolderListActivity_.callSuperShowInstallPtDialog(activity);
    }
}
