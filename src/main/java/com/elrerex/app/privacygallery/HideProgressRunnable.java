package com.elrerex.app.privacygallery;

/**
 * Defers hideProgress on the held activity until run is called.
 */
class HideProgressRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    HideProgressRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperUpdateStatusView(activity);
    }
}
