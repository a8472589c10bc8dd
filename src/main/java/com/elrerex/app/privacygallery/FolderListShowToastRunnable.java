/*
 * Pairs an activity with a String and, when run, forwards both to the static callSuperShowToast
 * bridge; each run repeats the same call.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showToast for the message captured at construction.
 */
class FolderListShowToastRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final String message;

    FolderListShowToastRunnable(FolderListActivity_ folderlistactivity_, String s)
    {
        super();
        activity = folderlistactivity_;
        message = s;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowToast(activity, message);
    }
}
