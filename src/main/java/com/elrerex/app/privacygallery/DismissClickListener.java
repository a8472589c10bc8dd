/*
 * Dialog button handler that closes the dialog explicitly and has no other effect on the folder
 * list screen.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FolderListActivity activity;

    DismissClickListener(FolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
