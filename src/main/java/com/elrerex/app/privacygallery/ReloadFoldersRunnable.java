package com.elrerex.app.privacygallery;

/**
 * Defers reloadFolders on the held activity until run is called.
 */
class ReloadFoldersRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    ReloadFoldersRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowFilterShowcase(activity);
    }
}
