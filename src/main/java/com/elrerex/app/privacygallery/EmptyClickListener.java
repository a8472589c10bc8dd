/*
 * Dialog button handler with an empty body: pressing the button leads only to the dialog's own
 * dismissal.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final FolderListActivity activity;

    EmptyClickListener(FolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
