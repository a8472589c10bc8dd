/*
 * Dialog button handler that opens the license package's store page through
 * LicenseManager.openMarket, using the held manager's context.
 */
package com.elrerex.app.privacygallery.license;

import android.content.DialogInterface;

class GuideClickListener implements DialogInterface.OnClickListener {
	final LicenseManager manager;

	GuideClickListener(LicenseManager licenseManager) {
		manager = licenseManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LicenseManager.openMarket(manager.context);
	}
}
