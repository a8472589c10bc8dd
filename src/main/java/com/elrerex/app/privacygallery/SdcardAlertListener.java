/*
 * Finishes the folder list activity when the dialog button it is attached to is pressed, whichever
 * button that is.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class SdcardAlertListener implements DialogInterface.OnClickListener {
        private final FolderListActivity activity;
        SdcardAlertListener(FolderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }
