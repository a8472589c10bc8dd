/*
 * Opens the lock type chooser: a titled dialog whose body comes from
 * PrefActivity.createSelectLockView, where tapping a tile switches the type at once. It also has
 * an OK button whose handler only lets the dialog close.
 */
package com.elrerex.app.privacygallery;

import android.app.AlertDialog;
import android.preference.Preference;

import com.colureapp.privacygallery.R;

class SelectLockClickListener implements Preference.OnPreferenceClickListener {
    final PrefActivity activity;

    SelectLockClickListener(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle(R.string.select_lock_type);
        alertBuilder.setView(activity.createSelectLockView());
        alertBuilder.setPositiveButton(android.R.string.ok, new SelectLockDialogListener(this));
        alertBuilder.create().show();
        return true;
    }
}
