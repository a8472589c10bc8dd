/*
 * Acts as a dialog click listener that does nothing, whichever button or item is pressed.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class SingleSelectAlertListener implements DialogInterface.OnClickListener {
        private final FolderListActivity activity;
        SingleSelectAlertListener(FolderListActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
