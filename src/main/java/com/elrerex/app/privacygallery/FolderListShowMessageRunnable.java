/*
 * Wraps callSuperShowMessage in a Runnable so a message string can be shown once the runner
 * executes it.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showMessage for the message captured at construction.
 */
class FolderListShowMessageRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    /**
     * Fixed at construction, so repeated runs show the same text.
     */
    final String message;

    FolderListShowMessageRunnable(FolderListActivity_ folderlistactivity_, String s)
    {
        super();
        activity = folderlistactivity_;
        message = s;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowMessage(activity, message);
    }
}
