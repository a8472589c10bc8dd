/*
 * Confirm handler of the unhide dialog: it hands the items given at construction to
 * FolderListActivity.unhideFolders. It stores the list reference and not a copy, so changes made
 * to that list before the click are seen.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

import com.elrerex.tool.log.AppLogger;

import java.util.ArrayList;

class UnhideConfirmListener implements DialogInterface.OnClickListener {
    final FolderListActivity activity;
    final ArrayList items;

    UnhideConfirmListener(FolderListActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLogger.debug("FolderListActivity", "clicked unhide dialog");
        this.activity.unhideFolders(items);
    }
}
