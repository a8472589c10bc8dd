/*
 * Runs callSuperRecordMissingFiles on a BackgroundExecutor worker thread, forwarding the boolean
 * chosen when the task was built.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs recordMissingFiles with the flag fixed at construction, as a BackgroundExecutor task.
 */
class FolderListRecordMissingFilesTask extends Task
{

    final FolderListActivity_ activity;
    /**
     * Set once from the constructor's last argument; the call never sees a value chosen after
     * construction.
     */
    final boolean ignoreMissingCfg;

    /**
     * s, i and s1 go to Task as its id, delay and serial key; flag is the only other value this
     * class keeps besides the activity.
     */
    FolderListRecordMissingFilesTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1, boolean flag)
    {
        super(s, i, s1);
        activity = folderlistactivity_;
        ignoreMissingCfg = flag;
    }

    public void execute()
    {
        try
        {
            FolderListActivity_.callSuperRecordMissingFiles(activity, ignoreMissingCfg);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
