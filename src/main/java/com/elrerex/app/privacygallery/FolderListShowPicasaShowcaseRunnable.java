/*
 * Wraps callSuperShowPicasaShowcase in a Runnable so the showcase can be queued and shown later by
 * its runner.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showPicasaShowcase on the held activity until run is called.
 */
class FolderListShowPicasaShowcaseRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListShowPicasaShowcaseRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    /**
     * Holds only the activity, so every run makes the same call.
     */
    public void run()
    {
        FolderListActivity_.callSuperShowPicasaShowcase(activity);
    }
}
