/*
 * Holds an activity reference that run passes to the static callSuperUpdateStatusView bridge;
 * constructing it has no effect until run is called.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers updateStatusView on the held activity until run is called.
 */
class FolderListUpdateStatusViewRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListUpdateStatusViewRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperUpdateStatusView(activity);
    }
}
