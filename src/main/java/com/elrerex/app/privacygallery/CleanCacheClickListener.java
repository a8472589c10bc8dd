/*
 * Asks for confirmation before cleaning caches: the settings click builds an OK/Cancel dialog, and
 * only OK reaches PrefActivity.cleanDiskCaches through CleanCacheConfirmListener.
 */
package com.elrerex.app.privacygallery;

import android.app.AlertDialog;
import android.preference.Preference;

import com.colureapp.privacygallery.R;

class CleanCacheClickListener implements Preference.OnPreferenceClickListener {
    final PrefActivity activity;

    CleanCacheClickListener(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        // The prompt reuses the clean_cache label with a question mark appended.
        alertBuilder.setMessage(activity.getString(R.string.clean_cache) + "?");
        alertBuilder.setPositiveButton(android.R.string.ok, new CleanCacheConfirmListener(this));
        alertBuilder.setNegativeButton(android.R.string.cancel, new CleanCacheCancelListener(this));
        alertBuilder.create().show();
        // Returning true marks the click as handled.
        return true;
    }
}
