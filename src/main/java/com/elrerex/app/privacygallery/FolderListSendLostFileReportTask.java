/*
 * Runs callSuperSendLostFileReport on a BackgroundExecutor worker thread, passing a second
 * activity reference along with the bridge target.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs sendLostFileReport with the activity captured at construction, as a BackgroundExecutor task.
 */
class FolderListSendLostFileReportTask extends Task
{

    final FolderListActivity_ activity;
    /**
     * Typed as FolderListActivity rather than FolderListActivity_ and kept separately from
     * activity; the constructor does not require the two to be the same object.
     */
    final FolderListActivity context;

    /**
     * s, i and s1 go to Task unchanged as its id, delay and serial key.
     */
    FolderListSendLostFileReportTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1, FolderListActivity context1)
    {
        super(s, i, s1);
        activity = folderlistactivity_;
        context = context1;
    }

    public void execute()
    {
        try
        {
            FolderListActivity_.callSuperSendLostFileReport(activity, context);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
