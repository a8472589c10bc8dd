/*
 * Holds an activity reference that run passes to the static callSuperUpdateUnreadBadge bridge; the
 * same activity is used on every run.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers updateUnreadBadge on the held activity until run is called.
 */
class FolderListUpdateUnreadBadgeRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListUpdateUnreadBadgeRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperUpdateUnreadBadge(activity);
    }
}
