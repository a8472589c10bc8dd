package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs applyEntry with the entry captured at construction, as a BackgroundExecutor task.
 */
class ApplyEntryTask extends Task
{

    final FolderListActivity_ activity;
    final FolderListActivity entry;

    ApplyEntryTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1, FolderListActivity entry1)
    {
        super(s, i, s1);
        activity = folderlistactivity_;
        entry = entry1;
    }

    public void execute()
    {
        try
        {
            FolderListActivity_.callSuperSendLostFileReport(activity, entry);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
