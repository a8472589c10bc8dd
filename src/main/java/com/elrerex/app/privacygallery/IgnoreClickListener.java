/*
 * Cancel handler of the cleaner-app dialog. It does nothing, which leaves the warning preference
 * on, so the warning can appear again on a later check.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {

    final PgActivity activity;

    IgnoreClickListener(PgActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }

}
