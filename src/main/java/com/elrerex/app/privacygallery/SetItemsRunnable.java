package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers setItems with the list reference captured at construction, not a copy.
 */
class SetItemsRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList items;

    SetItemsRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist)
    {
        super();
        activity = folderlistactivity_;
        items = arraylist;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowRenameDialog(activity, items);
    }
}
