/*
 * Wraps callSuperShowHideResult in a Runnable so a hide result, given as a String and an int, can
 * be reported later by whatever runs it.
 */
package com.elrerex.app.privacygallery;

/**
 * Defers showHideResult; the constructor takes the error then the total, the same order as the
 * call.
 */
class FolderListShowHideResultRunnable
    implements Runnable
{

    final FolderListActivity_ activity;
    /**
     * Declared before error but assigned from the constructor's last argument.
     */
    final int total;
    final String error;

    FolderListShowHideResultRunnable(FolderListActivity_ folderlistactivity_, String s, int i)
    {
        super();
        activity = folderlistactivity_;
        error = s;
        total = i;
    }

    public void run()
    {
        FolderListActivity_.callSuperShowHideResult(activity, error, total);
    }
}
