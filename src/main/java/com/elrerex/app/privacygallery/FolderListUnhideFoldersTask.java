/*
 * Wraps the activity's unhideFolders bridge call with its ArrayList argument as a
 * BackgroundExecutor task, so the work happens when the executor calls execute.
 */
package com.elrerex.app.privacygallery;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs unhideFolders on the list reference captured at construction, not a copy.
 */
class FolderListUnhideFoldersTask extends Task
{

    final FolderListActivity_ activity;
    final ArrayList items;

    FolderListUnhideFoldersTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1, ArrayList arraylist)
    {
        // Id, int delay and serial string pass straight to BackgroundExecutor.Task.
        super(s, i, s1);
        activity = folderlistactivity_;
        items = arraylist;
    }

    public void execute()
    {
        try
        {
            // The list is passed as it stands at this moment, so edits made to it after
            // construction are included.
            FolderListActivity_.callSuperUnhideFolders(activity, items);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
