package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers clearItems; the list reference is stored as given, not copied.
 */
class ClearItemsRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList items;

    ClearItemsRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist)
    {
        super();
        activity = folderlistactivity_;
        items = arraylist;
    }

    public void run()
    {
        FolderListActivity_.callSuperConfirmHide(activity, items);
    }
}
