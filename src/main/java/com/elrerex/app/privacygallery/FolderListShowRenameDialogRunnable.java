/*
 * Holds an activity and a list so that callSuperShowRenameDialog can be invoked later through run,
 * on whatever thread runs it.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers showRenameDialog with the list reference captured at construction, not a copy.
 */
class FolderListShowRenameDialogRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList items;

    FolderListShowRenameDialogRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist)
    {
        super();
        activity = folderlistactivity_;
        items = arraylist;
    }

    /**
     * Each run opens the dialog with the same stored list.
     */
    public void run()
    {
        FolderListActivity_.callSuperShowRenameDialog(activity, items);
    }
}
