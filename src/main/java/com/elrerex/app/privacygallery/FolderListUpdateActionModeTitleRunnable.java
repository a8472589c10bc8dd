/*
 * Holds an activity reference that run passes to the static callSuperUpdateActionModeTitle bridge;
 * running the instance again repeats the same call.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers updateActionModeTitle on the held activity until run is called.
 */
class FolderListUpdateActionModeTitleRunnable
    implements Runnable
{

    final FolderListActivity_ activity;

    FolderListUpdateActionModeTitleRunnable(FolderListActivity_ folderlistactivity_)
    {
        super();
        activity = folderlistactivity_;
    }

    public void run()
    {
        FolderListActivity_.callSuperUpdateActionModeTitle(activity);
    }
}
