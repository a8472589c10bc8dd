package com.elrerex.app.privacygallery;

/**
 * Defers notifyDataChanged on the held activity until run is called.
 */
class NotifyDataChangedRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    NotifyDataChangedRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperUpdateActionModeTitle(activity);
    }
}
