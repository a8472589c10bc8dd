/*
 * Wraps callSuperDismissBlockingProgress in a Runnable, so the dismissal can be passed around and
 * executed later by whatever runs it.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers dismissBlockingProgress on the held activity until run is called.
 */
class FolderListDismissBlockingProgressRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListDismissBlockingProgressRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    /**
     * Holds no state besides the activity, so every run does the same thing.
     */
    public void run()
    {
        FolderListActivity_.callSuperDismissBlockingProgress(activity);
    }
}
