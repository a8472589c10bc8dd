package com.elrerex.app.privacygallery;

/**
 * Defers showName with the string captured at construction.
 */
class ShowNameRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final String path;

    ShowNameRunnable(FolderListActivity_ folderlistactivity_, String s)
    {
        super();
        activity = folderlistactivity_;
        path = s;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowBlockingProgressDialog(activity, path);
    }
}
