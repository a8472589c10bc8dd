package com.elrerex.app.privacygallery;

/**
 * Defers showPathError for the path string captured at construction.
 */
class ShowPathErrorRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final String path;

    ShowPathErrorRunnable(FolderListActivity_ folderlistactivity_, String s)
    {
        super();
        activity = folderlistactivity_;
        path = s;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowMessage(activity, path);
    }
}
