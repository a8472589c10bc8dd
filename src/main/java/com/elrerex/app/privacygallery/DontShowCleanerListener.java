/*
 * Handles the "don't show" button of the cleaner-app dialog. It turns off the cleaner warning
 * preference, which makes checkSdcardCleanerApps skip its search until EnableCleanerCheckListener
 * turns it back on.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class DontShowCleanerListener implements DialogInterface.OnClickListener {

    final PgActivity activity;

    DontShowCleanerListener(PgActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.prefs.getShowCleanerAppWarning().put(false);
    }

}
