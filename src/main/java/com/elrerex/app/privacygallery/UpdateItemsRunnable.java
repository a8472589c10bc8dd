package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers updateItems with the list reference captured at construction, not a copy.
 */
class UpdateItemsRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList items;

    UpdateItemsRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist)
    {
        super();
        activity = folderlistactivity_;
        items = arraylist;
    }

    public void run()
    {
        FolderListActivity_.callSuperConfirmUnhide(activity, items);
    }
}
