/*
 * Pairs an activity with an int resource id and, on run, forwards both to the static
 * callSuperShowToastResId bridge.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showToastResId; the string resource id is passed through as given.
 */
class FolderListShowToastResIdRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    /**
     * Stored as given; no lookup happens here.
     */
    final int resId;

    FolderListShowToastResIdRunnable(FolderListActivity_ folderlistactivity_, int i)
    {
        super();
        activity = folderlistactivity_;
        resId = i;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowToastResId(activity, resId);
    }
}
