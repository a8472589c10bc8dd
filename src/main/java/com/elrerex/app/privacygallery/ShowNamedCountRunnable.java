package com.elrerex.app.privacygallery;

/**
 * Defers showNamedCount; the constructor takes name then count, the same order as the call.
 */
class ShowNamedCountRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    final int count;
    final String name;

    ShowNamedCountRunnable(FolderListActivity_ folderlistactivity_, String s, int i)
    {
        super();
        activity = folderlistactivity_;
        name = s;
        count = i;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowHideResult(activity, name, count);
    }
}
