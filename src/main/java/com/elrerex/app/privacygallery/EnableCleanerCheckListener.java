/*
 * OK callback of the missing-files sticky message. It turns the cleaner warning back on, then
 * starts the delayed background search for cleaner apps.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

class EnableCleanerCheckListener implements View.OnClickListener {

    final PgActivity activity;

    EnableCleanerCheckListener(PgActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // enable it
        activity.prefs.getShowCleanerAppWarning().put(true);

        // start check on any clean apps
        activity.checkSdcardCleanerApps();
    }
}
