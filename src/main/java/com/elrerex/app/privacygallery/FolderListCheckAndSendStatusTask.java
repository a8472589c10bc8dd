/*
 * Wraps callSuperCheckAndSendStatus as a BackgroundExecutor task, so the call runs on the
 * executor's worker thread rather than the thread that submits it.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs checkAndSendStatus as a BackgroundExecutor task.
 */
class FolderListCheckAndSendStatusTask extends Task
{

    final FolderListActivity_ activity;

    /**
     * s, i and s1 pass straight to Task as its id, delay and serial key; this class keeps only the
     * activity.
     */
    FolderListCheckAndSendStatusTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1)
    {
        super(s, i, s1);
        activity = folderlistactivity_;
    }

    public void execute()
    {
        try
        {
            FolderListActivity_.callSuperCheckAndSendStatus(activity);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
