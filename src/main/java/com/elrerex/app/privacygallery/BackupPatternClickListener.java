/*
 * Settings click handler that backs up the current lock credential, choosing the pattern or
 * numeric backup from the stored lock type.
 */
package com.elrerex.app.privacygallery;

import android.preference.Preference;

import com.elrerex.app.privacygallery.lock.LockHelper;
import com.elrerex.app.privacygallery.lock.NumLockManager;

class BackupPatternClickListener implements Preference.OnPreferenceClickListener {
    final PrefActivity activity;

    BackupPatternClickListener(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Lock type 0 is the pattern; every other value takes the numeric branch.
        if (activity.prefs.getLockType().get() == 0) {
            LockHelper.backupPattern(activity, activity.prefs.getSavedPattern().get());
        } else {
            NumLockManager.backupNumLock(activity, activity.prefs.getSavedNumLock().get());
        }
        return true;
    }
}
