/*
 * Wraps callSuperNotifyMediaFilterChanged in a Runnable so the notification can be queued and
 * executed later by its runner.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers notifyMediaFilterChanged on the held activity until run is called.
 */
class FolderListNotifyMediaFilterChangedRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListNotifyMediaFilterChangedRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    /**
     * Holds only the activity, so every run makes the same call.
     */
    public void run()
    {
        FolderListActivity_.callSuperNotifyMediaFilterChanged(activity);
    }
}
