/*
 * Turns the activity's validateFolders bridge call, with its ArrayList, into a BackgroundExecutor
 * task that runs when the executor calls execute.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs validateFolders on the list reference given at construction.
 */
class FolderListValidateFoldersTask extends Task
{

    final FolderListActivity_ activity;
    final ArrayList items;

    FolderListValidateFoldersTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1, ArrayList arraylist)
    {
        // Id, int delay and serial string are handed to BackgroundExecutor.Task unchanged.
        super(s, i, s1);
        activity = folderlistactivity_;
        items = arraylist;
    }

    public void execute()
    {
        try
        {
            // The list is passed as it stands at this moment, including changes made after
            // construction.
            FolderListActivity_.callSuperValidateFolders(activity, items);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
