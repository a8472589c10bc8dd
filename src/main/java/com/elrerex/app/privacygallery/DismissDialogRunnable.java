package com.elrerex.app.privacygallery;

/**
 * Defers dismissDialog on the held activity until run is called.
 */
class DismissDialogRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    DismissDialogRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowSyncPicasaAlert(activity);
    }
}
