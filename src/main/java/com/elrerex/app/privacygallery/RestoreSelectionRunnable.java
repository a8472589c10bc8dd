package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers askContinueHide with both lists and the flag captured at construction.
 */
class RestoreSelectionRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList folders;
    final boolean enabled;
    final ArrayList selected;

    RestoreSelectionRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist, ArrayList arraylist1, boolean flag)
    {
        super();
        activity = folderlistactivity_;
        folders = arraylist;
        selected = arraylist1;
        enabled = flag;
    }

    public void run()
    {
        // Passes folders, selected, enabled in the constructor's argument order.
        FolderListActivity_.callSuperAskContinueHide(activity, folders, selected, enabled);
    }
}
