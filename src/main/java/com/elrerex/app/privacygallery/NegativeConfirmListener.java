/*
 * Handles the No button of the do-not-show confirmation. It does nothing, so the folder warning
 * preference stays unchanged and the warning can show again.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class NegativeConfirmListener implements DialogInterface.OnClickListener {

    final DoNotShowDialogClickListener parent;

    NegativeConfirmListener(DoNotShowDialogClickListener listener) {
        this.parent = listener;
        }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // not yes, do nothing
    }
}
