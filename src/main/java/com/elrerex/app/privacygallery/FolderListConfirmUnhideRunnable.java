/*
 * Holds an activity and a list so that callSuperConfirmUnhide can be invoked later through run, on
 * whatever thread runs it.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers confirmUnhide with the list reference captured at construction, not a copy.
 */
class FolderListConfirmUnhideRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList items;

    FolderListConfirmUnhideRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist)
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
        FolderListActivity_.callSuperConfirmUnhide(activity, items);
    }
}
