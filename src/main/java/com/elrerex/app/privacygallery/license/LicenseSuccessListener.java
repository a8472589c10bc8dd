/*
 * OK handler of the successful-verification dialog: restarts the app on the task's activity
 * through ThemeHelper after the licensed flag has been stored.
 */
package com.elrerex.app.privacygallery.license;

import android.content.DialogInterface;

import com.elrerex.app.imaging.ThemeHelper;

class LicenseSuccessListener implements DialogInterface.OnClickListener {
	final LicenseVerifyTask task;

	LicenseSuccessListener(LicenseVerifyTask licenseVerifyTask) {
		task = licenseVerifyTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ThemeHelper.restartApp(task.activity);
	}
}
