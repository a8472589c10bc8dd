package com.elrerex.app.privacygallery;

import android.app.AlertDialog;
import android.view.View;

import com.colureapp.privacygallery.R;

/**
 * Click callback for the OK button of the hidden-folder sticky message. It asks the user to
 * confirm and hands itself to both dialog buttons, so PositiveConfirmListener can read
 * isDefaultFolder and the activity.
 */
class DoNotShowDialogClickListener implements View.OnClickListener {

    final PgActivity activity;
    /**
     * Chooses which do-not-show preference a confirmation sets: the rename message when true, the
     * media message when false.
     */
    final boolean isDefaultFolder;

    DoNotShowDialogClickListener(PgActivity activity, boolean isDefaultFolder) {
        this.activity = activity;
        this.isDefaultFolder = isDefaultFolder;
    }

    @Override
    public void onClick(View v) {
        // show confirmation dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(this.activity.getString(R.string.do_not_show_this_msg));
        builder.setPositiveButton(
                android.R.string.ok,
                new PositiveConfirmListener(this));
        builder.setNegativeButton(
                android.R.string.no,
                new NegativeConfirmListener(this));
        builder.create().show();
    }
}
