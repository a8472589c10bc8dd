/*
 * Confirm handler of the hide dialog: it passes the selected items, captured when the dialog was
 * built, to FolderListActivity.validateFolders.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

import com.elrerex.tool.log.AppLogger;

import java.util.ArrayList;

class HideConfirmListener implements DialogInterface.OnClickListener {
    final FolderListActivity activity;
    final ArrayList items;

    HideConfirmListener(FolderListActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLogger.debug("FolderListActivity", "clicked hide dialog");
        this.activity.validateFolders(items);
    }
}
