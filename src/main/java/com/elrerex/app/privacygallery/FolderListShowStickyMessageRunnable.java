/*
 * Holds a message, a long duration and a click listener for one activity and replays them through
 * the static callSuperShowStickyMessage bridge when run.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showStickyMessage; message, duration and listener are stored as given and passed in that
 * order.
 */
class FolderListShowStickyMessageRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    /**
     * The listener object itself is kept, so it stays referenced until this runnable is dropped.
     */
    final android.view.View.OnClickListener listener;
    final long duration;
    final CharSequence message;

    FolderListShowStickyMessageRunnable(FolderListActivity_ folderlistactivity_, CharSequence charsequence, long l, android.view.View.OnClickListener onclicklistener)
    {
        super();
        activity = folderlistactivity_;
        message = charsequence;
        duration = l;
        listener = onclicklistener;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowStickyMessage(activity, message, duration, listener);
    }
}
