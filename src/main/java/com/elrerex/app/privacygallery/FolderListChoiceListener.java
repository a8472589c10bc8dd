/*
 * Sends a choice from a dialog list to one of two actions on its FolderListActivity: a lost-file
 * report or a feedback message.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

import com.elrerex.app.imaging.SystemUtil;

class FolderListChoiceListener implements DialogInterface.OnClickListener {
    final FolderListActivity folderList;

    FolderListChoiceListener(FolderListActivity folderList) {
        this.folderList = folderList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 sends the lost-file report and index 1 calls SystemUtil.sendFeedback. Any other
        // index is ignored, including the negative button codes.
        switch (which) {
            case 0:
                folderList.sendLostFileReport(folderList);
                return;
            case 1:
                SystemUtil.sendFeedback(folderList);
                return;
            default:
                return;
        }
    }
}
