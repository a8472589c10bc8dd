package com.elrerex.app.privacygallery;

/**
 * Defers selectPosition; the index is passed through with no range check here.
 */
class SelectPositionRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final int position;

    SelectPositionRunnable(FolderListActivity_ folderlistactivity_, int i)
    {
        super();
        activity = folderlistactivity_;
        position = i;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowToastResId(activity, position);
    }
}
