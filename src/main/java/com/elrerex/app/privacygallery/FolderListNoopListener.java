/*
 * A dialog click listener that holds a FolderListActivity reference. Its onClick body is empty, so
 * clicks reach it and do nothing.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class FolderListNoopListener implements DialogInterface.OnClickListener {
    final FolderListActivity folderList;

    FolderListNoopListener(FolderListActivity folderList) {
        this.folderList = folderList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
