package com.elrerex.app.privacygallery;

/**
 * Defers scrollToTop on the held activity until run is called.
 */
class ScrollToTopRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    ScrollToTopRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperEnterActionMode(activity);
    }
}
