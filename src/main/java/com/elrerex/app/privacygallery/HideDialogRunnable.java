package com.elrerex.app.privacygallery;

/**
 * Defers hideDialog on the held activity until run is called.
 */
class HideDialogRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    HideDialogRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperDismissBlockingProgress(activity);
    }
}
