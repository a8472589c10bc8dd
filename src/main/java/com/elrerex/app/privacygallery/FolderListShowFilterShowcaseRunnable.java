/*
 * Wraps callSuperShowFilterShowcase in a Runnable so the showcase can be queued and shown later by
 * its runner.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showFilterShowcase on the held activity until run is called.
 */
class FolderListShowFilterShowcaseRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListShowFilterShowcaseRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    /**
     * Holds only the activity, so every run makes the same call.
     */
    public void run()
    {
        FolderListActivity_.callSuperShowFilterShowcase(activity);
    }
}
