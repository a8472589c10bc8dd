package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers updateList with the list reference captured at construction, not a copy.
 */
class UpdateListRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList items;

    UpdateListRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist)
    {
        super();
        activity = folderlistactivity_;
        items = arraylist;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowSdcardCleanerApps(activity, items);
    }
}
