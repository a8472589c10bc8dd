package com.elrerex.app.privacygallery;

/**
 * Defers closeMenu on the held activity until run is called.
 */
class CloseMenuRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    CloseMenuRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperUpdateUnreadBadge(activity);
    }
}
