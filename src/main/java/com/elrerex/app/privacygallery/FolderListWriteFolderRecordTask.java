/*
 * Schedules the activity's writeFolderRecord bridge call for one Folder as a BackgroundExecutor
 * task; the executor's call to execute performs it.
 */
package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.model.Folder;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs writeFolderRecord on the folder captured at construction, as a BackgroundExecutor task.
 */
class FolderListWriteFolderRecordTask extends Task
{

    final FolderListActivity_ activity;
    /**
     * The same Folder object, not a copy, reaches the bridge, so changes to it before execute are
     * seen.
     */
    final Folder folder;

    FolderListWriteFolderRecordTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1, Folder folder1)
    {
        // Id, int delay and serial string go unchanged to BackgroundExecutor.Task.
        super(s, i, s1);
        activity = folderlistactivity_;
        folder = folder1;
    }

    public void execute()
    {
        try
        {
            FolderListActivity_.callSuperWriteFolderRecord(activity, folder);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
