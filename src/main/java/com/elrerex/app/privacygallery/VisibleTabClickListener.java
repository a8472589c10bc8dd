/*
 * Handles clicks on FolderListActivity's visible-folders tab. It logs each click and, through the
 * activity's shared showVisible flag, switches the tab, its underlines and the folder list only
 * when another tab was active.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

import com.elrerex.tool.log.AppLogger;

class VisibleTabClickListener implements View.OnClickListener {
    final FolderListActivity folderList;

    VisibleTabClickListener(FolderListActivity folderList) {
        this.folderList = folderList;
    }

    @Override
    public void onClick(View v) {
        AppLogger.debug("FolderListActivity", "nav visible clicked");
        // Acts only when switching from the other tab, so tapping the active visible tab causes no
        // reload or animation.
        if (!this.folderList.showVisible) {
            // The flag is set first, so any of the following calls that read showVisible already
            // see true.
            this.folderList.showVisible = true;
            this.folderList.updateTabUnderlines(true);
            this.folderList.animateUnderline(false);
            this.folderList.reloadFolders();
        }
    }
}
