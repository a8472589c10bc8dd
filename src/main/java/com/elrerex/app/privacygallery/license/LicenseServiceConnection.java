/*
 * Runs once the license service binds and acts on two facts: the stored licensed flag and whether
 * the license package came from the store. Licensed and from the store starts a background recheck
 * when one is due; licensed but not from the store clears the flag; not licensed but from the
 * store starts LicenseVerifyTask; neither does nothing. Any error is only logged.
 */
package com.elrerex.app.privacygallery.license;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elrerex.tool.log.AppLogger;

public class LicenseServiceConnection implements ServiceConnection {

	Activity activity = null;

	public LicenseServiceConnection(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder serverBinder) {
		AppLogger.debug(LicenseManager.LOG_TAG, "onServiceConnected");
		try {
			// A connection built without an activity ignores the binding.
			if (activity == null)
				return;

			LicenseManager licenseMgr = LicenseManager.getInstance(activity);
			boolean isLicensedInPref = licenseMgr.isLicensed();
			boolean isLicensedFromMarket = LicenseManager
					.isLicenseFromMarket(activity);
			LicenseCheck service = LicenseCheckStub.asInterface(serverBinder);
			if (isLicensedInPref) {
				if (isLicensedFromMarket) {
					AppLogger.debug(LicenseManager.LOG_TAG, "lic user");
					// licensed user
					if (licenseMgr.needsOnlineCheck()) {
						licenseMgr.checkWithService(service);
					}
				} else {
					AppLogger.debug(LicenseManager.LOG_TAG, "cheat user!");
					licenseMgr.setLicensed(false);
				}
			} else {
				if (isLicensedFromMarket) {
					AppLogger.debug(LicenseManager.LOG_TAG,
							"new lic purchase user");
					// the user is the new lic purchaser
					new LicenseVerifyTask(activity, service).execute();

				} else {
					AppLogger.debug(LicenseManager.LOG_TAG, "no-lic user");
					// not licensed user. nothing todo.
				}
			}
		} catch (Throwable t) {
			AppLogger.errorThrowable(LicenseManager.LOG_TAG, t);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		AppLogger.debug(LicenseManager.LOG_TAG, "ServiceDisconnected");
	}
}
