/*
 * A dialog click listener tied to a FolderListActivity. Its onClick body is empty, so the dialog
 * and the click index are left untouched.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class FolderListDismissListener implements DialogInterface.OnClickListener {
    final FolderListActivity folderList;

    FolderListDismissListener(FolderListActivity folderList) {
        this.folderList = folderList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
