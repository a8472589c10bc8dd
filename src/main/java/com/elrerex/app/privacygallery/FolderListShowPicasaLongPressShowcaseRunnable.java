/*
 * Wraps callSuperShowPicasaLongPressShowcase in a Runnable so the showcase can be queued and shown
 * later by whatever runs it.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showPicasaLongPressShowcase on the held activity until run is called.
 */
class FolderListShowPicasaLongPressShowcaseRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListShowPicasaLongPressShowcaseRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    /**
     * Holds only the activity, so every run makes the same call.
     */
    public void run()
    {
        FolderListActivity_.callSuperShowPicasaLongPressShowcase(activity);
    }
}
