package com.elrerex.app.privacygallery;

/**
 * Defers finish on the held activity until run is called.
 */
class FinishRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FinishRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowPicasaShowcase(activity);
    }
}
