package com.elrerex.app.privacygallery;

/**
 * Defers showStickyMessage; title, id and listener are stored as given and passed in that order.
 */
class ShowActionMessageRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final android.view.View.OnClickListener listener;
    final long id;
    final CharSequence title;

    ShowActionMessageRunnable(FolderListActivity_ folderlistactivity_, CharSequence charsequence, long l, android.view.View.OnClickListener onclicklistener)
    {
        super();
        activity = folderlistactivity_;
        title = charsequence;
        id = l;
        listener = onclicklistener;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowStickyMessage(activity, title, id, listener);
    }
}
