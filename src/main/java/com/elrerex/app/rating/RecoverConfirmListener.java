/*
 * The positive-button handler for the recovery confirmation; it walks back through the listener
 * chain to the helper and starts hidden-folder recovery, which a RatingHelperImpl queues as a
 * background task.
 */
package com.elrerex.app.rating;

import android.content.DialogInterface;

class RecoverConfirmListener implements DialogInterface.OnClickListener {

    final RatingOptionsListener optionsListener;

    RecoverConfirmListener(RatingOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        optionsListener.longClickListener.helper.recoverHiddenFiles();
    }
}
