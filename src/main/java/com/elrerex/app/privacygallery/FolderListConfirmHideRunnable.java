/*
 * Holds an activity and a list so that callSuperConfirmHide can be invoked later through run, on
 * whatever thread runs it.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers confirmHide; the list reference is stored as given, not copied.
 */
class FolderListConfirmHideRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList items;

    FolderListConfirmHideRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist)
    {
        super();
        activity = folderlistactivity_;
        items = arraylist;
    }

    /**
     * Each run repeats the call with the same stored list.
     */
    public void run()
    {
        FolderListActivity_.callSuperConfirmHide(activity, items);
    }
}
