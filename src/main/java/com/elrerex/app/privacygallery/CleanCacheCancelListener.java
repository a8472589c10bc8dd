/*
 * Negative-button handler for the clean-cache dialog; its body is empty, since AlertDialog buttons
 * close the dialog by themselves.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class CleanCacheCancelListener implements DialogInterface.OnClickListener {
    final CleanCacheClickListener listener;

    CleanCacheCancelListener(CleanCacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
