/*
 * Switches the app to numeric lock from the select-lock dialog. Only users with a stored license
 * may do this; others get the paid-only dialog instead.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.view.View;

import com.elrerex.app.imaging.ThemeHelper;
import com.elrerex.app.privacygallery.license.LicenseManager;
import com.elrerex.tool.log.AppLogger;

class LockTypeNumListener implements View.OnClickListener {
    final PrefActivity activity;

    LockTypeNumListener(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LicenseManager.isLicensedStored((Context) activity)) {
            AppLogger.debug(activity.tag, "Not licensed user - prevent using num lock.");
            LicenseManager.showPaidOnlyDialog(activity);
        } else if (activity.prefs.getLockType().get() != 1) {
            activity.prefs.getSavedNumLock().remove();
            activity.prefs.getSavedPattern().remove();
            activity.prefs.getLockType().put(1);
            FolderListActivity.isUnlocked = false;
            ThemeHelper.restartApp(activity);
        }
    }
}
