/*
 * OK handler of the lock type dialog; its body is empty because the tiles already applied any
 * choice and the dialog closes by itself.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class SelectLockDialogListener implements DialogInterface.OnClickListener {
    final SelectLockClickListener listener;

    SelectLockDialogListener(SelectLockClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
