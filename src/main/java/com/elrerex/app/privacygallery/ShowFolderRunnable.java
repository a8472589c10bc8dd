package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.model.Folder;

/**
 * Defers showFolder with the folder reference captured at construction.
 */
class ShowFolderRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final Folder folder;

    ShowFolderRunnable(FolderListActivity_ folderlistactivity_, Folder folder1)
    {
        super();
        activity = folderlistactivity_;
        folder = folder1;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowReadonlyAlert(activity, folder);
    }
}
