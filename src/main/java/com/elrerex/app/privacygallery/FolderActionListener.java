/*
 * Dialog button handler bound to one Folder: a click asks FolderListActivity to recover that
 * folder's hidden files and then closes the dialog.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

import com.elrerex.app.privacygallery.model.Folder;

class FolderActionListener implements DialogInterface.OnClickListener {
    final FolderListActivity activity;
    final Folder folder;

    FolderActionListener(FolderListActivity activity, Folder folder) {
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.recoverHiddenFiles(this.folder);
        dialog.dismiss();
    }
}
