/*
 * Keeps an error String and an ArrayList for one activity until run hands them to the static
 * callSuperShowUnhideResult bridge.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers showUnhideResult; the error comes before the list in both constructor and call.
 */
class FolderListShowUnhideResultRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    /**
     * The raw ArrayList reference is kept, so later changes to that list show up in the call.
     */
    final ArrayList items;
    final String error;

    FolderListShowUnhideResultRunnable(FolderListActivity_ folderlistactivity_, String s, ArrayList arraylist)
    {
        super();
        activity = folderlistactivity_;
        error = s;
        items = arraylist;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowUnhideResult(activity, error, items);
    }
}
