/*
 * Wraps callSuperShowReadonlyAlert in a Runnable so the alert for one Folder can be raised later,
 * on the thread that runs it.
 */
package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.model.Folder;

/**
 * Defers showReadonlyAlert with the folder reference captured at construction.
 */
class FolderListShowReadonlyAlertRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    /**
     * Stored as given, without a null check.
     */
    final Folder folder;

    FolderListShowReadonlyAlertRunnable(FolderListActivity_ folderlistactivity_, Folder folder1)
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
