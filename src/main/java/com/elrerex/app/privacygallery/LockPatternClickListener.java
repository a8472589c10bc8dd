/*
 * Settings click that opens setup for the active lock: pattern setup when lock type is 0, numeric
 * setup for any other value. Returns true to consume the click.
 */
package com.elrerex.app.privacygallery;

import android.preference.Preference;

import com.elrerex.app.privacygallery.lock.LockHelper;
import com.elrerex.app.privacygallery.lock.NumLockManager;

class LockPatternClickListener implements Preference.OnPreferenceClickListener {
    final PrefActivity activity;

    LockPatternClickListener(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (activity.prefs.getLockType().get() == 0) {
            LockHelper.setupPatternLock(activity);
        } else {
            NumLockManager.setupNumLock(activity);
        }
        return true;
    }
}
