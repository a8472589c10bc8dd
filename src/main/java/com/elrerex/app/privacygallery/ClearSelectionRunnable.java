package com.elrerex.app.privacygallery;

/**
 * Defers clearSelection on the held activity until run is called.
 */
class ClearSelectionRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    ClearSelectionRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowInstallPtDialog(activity);
    }
}
