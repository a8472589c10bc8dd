package com.elrerex.app.privacygallery;

/**
 * Defers removePosition; the index is passed through with no range check here.
 */
class RemovePositionRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final int position;

    RemovePositionRunnable(FolderListActivity_ folderlistactivity_, int i)
    {
        super();
        activity = folderlistactivity_;
        position = i;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowSdcardMessage(activity, position);
    }
}
