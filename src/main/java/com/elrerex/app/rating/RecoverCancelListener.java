/*
 * The negative-button handler for the recovery confirmation; its onClick is empty, so cancelling
 * leaves hidden files untouched.
 */
package com.elrerex.app.rating;

import android.content.DialogInterface;

class RecoverCancelListener implements DialogInterface.OnClickListener {

    final RatingOptionsListener optionsListener;

    RecoverCancelListener(RatingOptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
