/*
 * Captures an activity and an int code so that a later run call forwards both, unchanged, to the
 * static callSuperShowSdcardMessage bridge.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showSdcardMessage; the message code is passed through with no range check here.
 */
class FolderListShowSdcardMessageRunnable
    implements Runnable
{

    /**
     * Kept until run; nothing reads it earlier.
     */
    final FolderListActivity_ activity;
    final int code;

    FolderListShowSdcardMessageRunnable(FolderListActivity_ folderlistactivity_, int i)
    {
        super();
        activity = folderlistactivity_;
        code = i;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowSdcardMessage(activity, code);
    }
}
