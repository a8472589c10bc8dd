/*
 * Wraps callSuperShowBlockingProgressDialog in a Runnable so a dialog with a given message can be
 * shown later by whatever executes it.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showBlockingProgressDialog with the message captured at construction.
 */
class FolderListShowBlockingProgressDialogRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    /**
     * Stored as passed, without a null check.
     */
    final String message;

    FolderListShowBlockingProgressDialogRunnable(FolderListActivity_ folderlistactivity_, String s)
    {
        super();
        activity = folderlistactivity_;
        message = s;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowBlockingProgressDialog(activity, message);
    }
}
