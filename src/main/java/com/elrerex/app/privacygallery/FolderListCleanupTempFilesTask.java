/*
 * Wraps callSuperCleanupTempFiles as a BackgroundExecutor task, so the cleanup runs on the
 * executor's worker thread rather than the caller's.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs cleanupTempFiles as a BackgroundExecutor task.
 */
class FolderListCleanupTempFilesTask extends Task
{

    final FolderListActivity_ activity;

    /**
     * s, i and s1 go unchanged to the Task constructor, which takes the task id, delay and serial
     * key.
     */
    FolderListCleanupTempFilesTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1)
    {
        super(s, i, s1);
        activity = folderlistactivity_;
    }

    public void execute()
    {
        try
        {
            FolderListActivity_.callSuperCleanupTempFiles(activity);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
