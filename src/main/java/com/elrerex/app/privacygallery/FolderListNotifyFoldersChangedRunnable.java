/*
 * Wraps callSuperNotifyFoldersChanged in a Runnable so the notification can be queued and executed
 * later by its runner.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers notifyFoldersChanged on the held activity until run is called.
 */
class FolderListNotifyFoldersChangedRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListNotifyFoldersChangedRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    /**
     * Holds only the activity, so every run makes the same call.
     */
    public void run()
    {
        FolderListActivity_.callSuperNotifyFoldersChanged(activity);
    }
}
