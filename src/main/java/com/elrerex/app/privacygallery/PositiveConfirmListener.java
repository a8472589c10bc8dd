/*
 * Handles the OK button of the do-not-show confirmation. It sets the preference that
 * PgActivity.showHiddenFolderWarning reads, so that warning stops appearing.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class PositiveConfirmListener implements DialogInterface.OnClickListener {

    final DoNotShowDialogClickListener parent;

    PositiveConfirmListener(DoNotShowDialogClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Default-folder warnings (code 0) are silenced through the rename preference, and
        // media-folder warnings (code 1) through the media preference.
        if (this.parent.isDefaultFolder) {
            parent.activity.prefs.getDontShowMsgRename().put(true);
        } else {
            parent.activity.prefs.getDontShowMsgMedia().put(true);
        }
    }
}
