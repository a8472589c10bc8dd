package com.elrerex.app.privacygallery;

/**
 * A plain Runnable, not an executor Task; it only defers loadFolders.
 */
class LoadFoldersTask
    implements Runnable
{

    final FolderListActivity_ activity;

    LoadFoldersTask(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowPicasaLongPressShowcase(activity);
    }
}
