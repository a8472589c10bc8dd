/*
 * Wraps callSuperEnterActionMode in a Runnable so the call can be queued and executed later by its
 * runner.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers enterActionMode on the held activity until run is called.
 */
class FolderListEnterActionModeRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListEnterActionModeRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    /**
     * Takes no arguments beyond the held activity.
     */
    public void run()
    {
        FolderListActivity_.callSuperEnterActionMode(activity);
    }
}
