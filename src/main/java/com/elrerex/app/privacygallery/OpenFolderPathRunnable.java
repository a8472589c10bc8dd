package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers openFolderPath; the path comes before the list in both constructor and call.
 */
class OpenFolderPathRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList items;
    final String path;

    OpenFolderPathRunnable(FolderListActivity_ folderlistactivity_, String s, ArrayList arraylist)
    {
        super();
        activity = folderlistactivity_;
        path = s;
        items = arraylist;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowUnhideResult(activity, path, items);
    }
}
