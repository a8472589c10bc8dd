package com.elrerex.app.privacygallery;

/**
 * Defers refreshView on the held activity until run is called.
 */
class RefreshViewRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    RefreshViewRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperNotifyFoldersChanged(activity);
    }
}
