/*
 * Packages the arguments for callSuperAskContinueHide into a Runnable so the call can happen
 * later, on whichever thread runs it.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

/**
 * Defers askContinueHide with both lists and the flag captured at construction.
 */
class FolderListAskContinueHideRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final ArrayList folders;
    final boolean needsCopy;
    final ArrayList missingPaths;

    /**
     * The second and third list arguments land in folders and missingPaths respectively; both are
     * raw ArrayList, so swapping them at a call site would still compile.
     */
    FolderListAskContinueHideRunnable(FolderListActivity_ folderlistactivity_, ArrayList arraylist, ArrayList arraylist1, boolean flag)
    {
        super();
        activity = folderlistactivity_;
        folders = arraylist;
        missingPaths = arraylist1;
        needsCopy = flag;
    }

    public void run()
    {
        // Passes folders, missingPaths, needsCopy in the constructor's argument order.
        FolderListActivity_.callSuperAskContinueHide(activity, folders, missingPaths, needsCopy);
    }
}
