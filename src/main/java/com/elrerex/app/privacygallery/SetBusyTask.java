package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs setBusy with the flag fixed at construction, as a BackgroundExecutor task.
 */
class SetBusyTask extends Task
{

    final FolderListActivity_ activity;
    final boolean enabled;

    SetBusyTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1, boolean flag)
    {
        super(s, i, s1);
        activity = folderlistactivity_;
        enabled = flag;
    }

    public void execute()
    {
        try
        {
            FolderListActivity_.callSuperRecordMissingFiles(activity, enabled);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
