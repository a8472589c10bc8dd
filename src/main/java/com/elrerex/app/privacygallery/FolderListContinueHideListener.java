/*
 * Dialog click handler that starts hiding the captured folders whichever button was pressed, since
 * onClick ignores both its dialog and which arguments.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Passes the very list given at construction to hideFolders; it is not copied, so later changes
 * show.
 */
class FolderListContinueHideListener implements DialogInterface.OnClickListener {
    final FolderListActivity folderListActivity;
    final ArrayList folders;

    FolderListContinueHideListener(FolderListActivity folderListActivity, ArrayList folders) {
        this.folderListActivity = folderListActivity;
        this.folders = folders;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.folderListActivity.hideFolders(this.folders);
    }
}
