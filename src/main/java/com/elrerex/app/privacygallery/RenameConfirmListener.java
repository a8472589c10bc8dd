/*
 * Renames a folder when the rename dialog is confirmed. It reads the new name from the activity's
 * edit field and checks it first.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;

class RenameConfirmListener implements DialogInterface.OnClickListener {
        private final FolderListActivity activity;
        private final Folder     folder;
        RenameConfirmListener(FolderListActivity activity, Folder folder) {
            this.activity = activity;
            this.folder = folder;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
                AppLogger.debug("FolderListActivity", "clicked rename dialog");
                String   newName = activity.renameEditText.getText().toString();
                // An unchanged name closes quietly with no message. The comparison is
                // case-sensitive, so changing "Trips" to "trips" goes on to validation.
                if (newName == null || newName.equals(folder.displayName)) {
                    return;
                }

                // A name passes only if it is non-empty, at most 30 characters and not already
                // used by a folder. A 31-character name or a blank field shows the invalid-input
                // message instead.
                if (!TextUtils.isEmpty(newName) &&
                        newName.length() <= 30 &&
                        !FolderListActivity.folderNameExists(activity, newName)) {
                    activity.renameFolder(folder, newName);
                }
                else {
                    activity.showMessage(activity.getString(R.string.invalid_input));
                }
        }
    }
