/*
 * Acts on the long-press menu choice by its index. Index 0 sends debug info as feedback, and index
 * 1 asks for confirmation before recovering all hidden folders. It reaches the activity through
 * the long-click listener that created it.
 */
package com.elrerex.app.rating;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elrerex.app.imaging.SystemUtil;

class RatingOptionsListener implements DialogInterface.OnClickListener {

    final RatingLongClickListener longClickListener;

    RatingOptionsListener(RatingLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            SystemUtil.saveDebugInfoAndSendFeedback(longClickListener.helper.activity,
                    "[HD SMTH] sent from rate", "Send from Rate me");
            break;

        case 1:
            AlertDialog.Builder builder = new AlertDialog.Builder(longClickListener.helper.activity);
            builder.setMessage("Be careful! This will restore all hidden files (even those unindexed).");
            // Only the OK handler starts recovery; the cancel handler does nothing besides letting
            // the dialog close.
            builder.setPositiveButton(android.R.string.ok, new RecoverConfirmListener(this));
            builder.setNegativeButton(android.R.string.cancel, new RecoverCancelListener(this));
            builder.create().show();
            break;

        default:
            break;
        }
    }

}
