/*
 * A dialog click listener that holds a FolderListActivity. Its onClick ignores both the dialog and
 * the clicked index, so a click has no effect.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class FolderListCancelListener implements DialogInterface.OnClickListener {
    final FolderListActivity folderList;

    FolderListCancelListener(FolderListActivity folderList) {
        this.folderList = folderList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
