/*
 * Switches the app to pattern lock (type 0) from the select-lock dialog, without the license check
 * the numeric switch has.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

import com.elrerex.app.imaging.ThemeHelper;

class LockTypePatternListener implements View.OnClickListener {
    final PrefActivity activity;

    LockTypePatternListener(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If pattern is already active, nothing happens. Otherwise both saved credentials are
        // removed, the unlocked flag is cleared and the app restarts.
        if (activity.prefs.getLockType().get() != 0) {
            activity.prefs.getSavedNumLock().remove();
            activity.prefs.getSavedPattern().remove();
            activity.prefs.getLockType().put(0);
            FolderListActivity.isUnlocked = false;
            ThemeHelper.restartApp(activity);
        }
    }
}
