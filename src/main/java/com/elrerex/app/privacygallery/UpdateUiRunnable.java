package com.elrerex.app.privacygallery;

/**
 * Defers updateUi on the held activity until run is called.
 */
class UpdateUiRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    UpdateUiRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperNotifyMediaFilterChanged(activity);
    }
}
