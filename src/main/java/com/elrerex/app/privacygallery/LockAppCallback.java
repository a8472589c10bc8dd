/*
 * Auto-lock timer for PgActivity. When the timer decides to lock, it clears the shared unlocked
 * flag and restarts the app.
 */
package com.elrerex.app.privacygallery;

import com.elrerex.app.imaging.AutoLockTimer;
import com.elrerex.app.imaging.ThemeHelper;
import com.elrerex.tool.log.AppLogger;

class LockAppCallback extends AutoLockTimer {

    final PgActivity activity;

    LockAppCallback(PgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void lock() {
        AppLogger.debug("PGActivity", "Lock the app. " + toString());
        // The flag is cleared before the restart so the restarted app starts out locked.
        FolderListActivity.isUnlocked = false;
        ThemeHelper.restartApp(activity);
    }

}
