/*
 * Runs callSuperRenameFolder on a BackgroundExecutor worker thread, with a folder and a
 * replacement name fixed when the task was built.
 */
package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.model.Folder;

import org.androidannotations.api.BackgroundExecutor.Task;

/**
 * Runs renameFolder with the folder and the new name, in that order, as a BackgroundExecutor task.
 */
class FolderListRenameFolderTask extends Task
{

    final FolderListActivity_ activity;
    final Folder folder;
    /**
     * Stored as given; nothing here checks it for null or emptiness.
     */
    final String name;

    /**
     * Task receives s, i and s1; folder1 and s2 become folder and name, and s2 is the only String
     * here not forwarded to Task.
     */
    FolderListRenameFolderTask(FolderListActivity_ folderlistactivity_, String s, int i, String s1, Folder folder1, String s2)
    {
        super(s, i, s1);
        activity = folderlistactivity_;
        folder = folder1;
        name = s2;
    }

    public void execute()
    {
        try
        {
            FolderListActivity_.callSuperRenameFolder(activity, folder, name);
        }
        catch(Throwable throwable)
        {
            // Every Throwable goes to the default uncaught handler rather than escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
