/*
 * Carries only the activity; run passes it to the static callSuperShowSyncPicasaAlert bridge, so
 * every call made through one instance targets that activity.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showSyncPicasaAlert on the held activity until run is called.
 */
class FolderListShowSyncPicasaAlertRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListShowSyncPicasaAlertRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowSyncPicasaAlert(activity);
    }
}
