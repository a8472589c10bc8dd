/*
 * OK handler of the clean-cache dialog; it reaches the activity through the click listener that
 * built the dialog and starts the background cache cleaning.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class CleanCacheConfirmListener implements DialogInterface.OnClickListener {
    final CleanCacheClickListener listener;

    CleanCacheConfirmListener(CleanCacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.cleanDiskCaches();
    }
}
