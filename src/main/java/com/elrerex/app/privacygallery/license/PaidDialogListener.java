/*
 * License button handler of the paid-only dialog: opens the license package's store page using the
 * held activity.
 */
package com.elrerex.app.privacygallery.license;

import android.app.Activity;
import android.content.DialogInterface;

final class PaidDialogListener implements
		DialogInterface.OnClickListener {
	final Activity activity;

	PaidDialogListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		LicenseManager.openMarket(activity);
	}
}
