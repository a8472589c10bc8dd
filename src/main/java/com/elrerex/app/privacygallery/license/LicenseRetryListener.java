/*
 * OK handler of the failed-verification dialog: shows the license fix guide through a new
 * LicenseManager built on the task's activity.
 */
package com.elrerex.app.privacygallery.license;

import android.content.DialogInterface;

class LicenseRetryListener implements DialogInterface.OnClickListener {
	final LicenseVerifyTask task;

	LicenseRetryListener(LicenseVerifyTask licenseVerifyTask) {
		task = licenseVerifyTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LicenseManager.getInstance(task.activity).showLicenseGuide();
	}
}
