package com.elrerex.app.privacygallery;

/**
 * Defers showPath for the string captured at construction.
 */
class ShowPathRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final String path;

    ShowPathRunnable(FolderListActivity_ folderlistactivity_, String s)
    {
        super();
        activity = folderlistactivity_;
        path = s;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowToast(activity, path);
    }
}
