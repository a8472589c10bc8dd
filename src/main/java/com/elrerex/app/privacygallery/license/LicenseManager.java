/*
 * Keeps the app's license state in AppPreferences and checks it against the separate license
 * package. buildRequest makes a random, timestamped request, and decodeResult turns the service's
 * answer into a status (1 in progress, 2 valid, 3 invalid, 4 failed) or a negative error code,
 * which the is*Result predicates classify. checkWithService runs the periodic recheck and
 * needsOnlineCheck decides whether it is due; LicenseVerifyTask uses the same helpers for a first
 * verification. Package helpers test whether the license package is installed and came from the
 * store, and openMarket opens its store page.
 */
package com.elrerex.app.privacygallery.license;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.elrerex.app.privacygallery.AppPreferences;
import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;

import java.util.Random;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean
public class LicenseManager {
	public static String licensePackage = "com.elrerex.app.privacygallery.license";
	public static String checkAction = licensePackage + ".check";
	static String LOG_TAG = "LicMgr";

	/**
	 * Set by LicenseManagerImpl.initPrefs, like prefs below; inherited methods read both, so they
	 * must be set before any call.
	 */
	@RootContext
	Context context;

	@Pref
	AppPreferences prefs;

	/**
	 * Builds a new LicenseManagerImpl on every call, so instances share state only through the
	 * stored preferences.
	 */
	public static LicenseManager getInstance(Context context) {
		return LicenseManagerImpl.create(context);
	}

	/**
	 * True when no verification time has been stored (zero or negative); otherwise true only while
	 * the need-online-check preference is still set and isCheckDue reports more than 48 hours
	 * since that time. Example: verified 50 hours ago with the flag set gives true; once
	 * checkWithService clears the flag it stays false.
	 */
	public boolean needsOnlineCheck() {
		boolean needCheck = true;
		if (prefs.getFirstSuccessVerifyTime().get() <= 0) {
			AppLogger.debug(LOG_TAG,
					"not verify before. need to online check.");
			needCheck = true;
		} else {
			if (prefs.getNeedToOnlineCheckLicense().get() && isCheckDue()) {
				AppLogger.debug(LOG_TAG, "need to check lic");
				needCheck = true;
			} else {
				needCheck = false;
			}
		}

		return needCheck;
	}

	/**
	 * 172800000 ms is 48 hours; with no stored time this never reports due, a case
	 * needsOnlineCheck handles before calling it.
	 */
	private boolean isCheckDue() {
		if (prefs.getFirstSuccessVerifyTime().get() > 0) {
			AppLogger.debug(LOG_TAG, "verified before");
			if ((System.currentTimeMillis() - prefs
					.getFirstSuccessVerifyTime().get()) > 172800000L) {
				AppLogger.debug(LOG_TAG,
						"okay. 48 hours passed, let's online verify again!");
				return true;
			}
		}
		return false;
	}

	private static String[] r = { "a", "b", "c", "d", "e", "f", "g", "h", "i",
			"j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t" };

	/**
	 * Overwrites the stored verification time with now, which restarts the 48-hour window read by
	 * isCheckDue and checkWithService.
	 */
	public void markVerified() {
		prefs.getFirstSuccessVerifyTime().put(System.currentTimeMillis());
	}

	@UiThread
	public void showLicenseGuide() {
		AppLogger.debug(LOG_TAG, "showGuideForLicNotWorking");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.license);
		builder.setMessage(R.string.lic_fix_guide);
		builder.setPositiveButton(android.R.string.ok, new GuideClickListener(this));
		builder.create().show();
	}

	/**
	 * Sends a fresh request to verifyCheck and applies the decoded answer: valid clears the
	 * need-online-check flag once 48 hours have passed since the stored time, failed changes
	 * nothing, invalid or undecodable clears the licensed flag. Any error, including a binder
	 * failure, is only logged and the stored state stays as it was.
	 */
	@Background
	public void checkWithService(LicenseCheck service) {
		String q = buildRequest();

		try {
			AppLogger.verbose(LOG_TAG, "ask: " + q);

			String a = service.verifyCheck(q);
			AppLogger.verbose(LOG_TAG, "orig answer: " + a);

			int decodedA = decodeResult(a);
			if (isValidResult(decodedA)) {
				AppLogger.verbose(LOG_TAG, "check result: valid lic installed.");
				// Only compares against the stored time; it is not updated here, only by
				// markVerified.
				if ((System.currentTimeMillis() - prefs
						.getFirstSuccessVerifyTime().get()) > 172800000L) {
					AppLogger
							.debug(LOG_TAG,
									"verify success. okay.. don't need online check any more.");
					prefs.getNeedToOnlineCheckLicense().put(false);
				}
			} else if (isFailedResult(decodedA)) {
				AppLogger.verbose(LOG_TAG,
						"check result: failed, bcs invalid lic");
			} else if (isInvalidResult(decodedA)) {
				AppLogger
						.verbose(LOG_TAG,
								"check result: oh, lic is invalid. set lic status false in pref");
				this.setLicensed(false);
			} else {
				AppLogger
						.verbose(LOG_TAG,
								"check result: unknown answer.  set lic status false in pref");
				this.setLicensed(false);
			}
		} catch (Throwable e) {
			AppLogger.errorWithThrowable(LOG_TAG,
					"check result: contact lic pkg failed", e);
		}
	}

	/**
	 * Request is 9 random uppercase letters followed by Base64 of 10 more letters, a fixed marker
	 * and the current time in milliseconds, so every request differs.
	 */
	public static String buildRequest() {
		return new StringBuffer().append(randomToken(9)).append(
				Base64.encodeToString((randomToken(10) + "owenlovemira0" + System.currentTimeMillis()).getBytes(), 0))
				.toString();
	}

	/**
	 * Each letter is one of the 20 in r, uppercased, so n=3 might give "QAT"; a new Random is
	 * created per call.
	 */
	public static String randomToken(int n) {
		StringBuffer sb = new StringBuffer();
		Random rand = new Random();
		for (int i = 0; i < n; i++) {
			sb.append(r[rand.nextInt(20)]);
		}
		return sb.toString().toUpperCase();
	}

	public boolean isLicensed() {
		return this.prefs.getLicensed().get();
	}

	public static boolean isLicensedStored(Context context) {
        AppPreferences prefs = new AppPreferences(context);
		return prefs.getLicensed().get();
	}

	public void setLicensed(boolean licensed) {
		this.prefs.getLicensed().put(licensed);
	}

	/**
	 * Status codes come from decodeResult's single digit; its negative error codes match none of
	 * these predicates.
	 */
	public static boolean isValidResult(int answer) {
		return answer == 2;
	}

	public static boolean isLicenseFromMarket(Activity context) {
		return isPackageFromMarket(context, licensePackage);
	}

	public static boolean isLicenseInstalled(Activity context) {
		return isPackageInstalled(context, licensePackage);
	}

	/**
	 * Returns true when the installer of pkgName is one of the two store installers checked in
	 * isMarketInstaller, or whenever AppLogger.logcatEnabled is set. An exception from the package
	 * manager, as for a package that is not installed, is logged and gives false.
	 */
	public static boolean isPackageFromMarket(Activity context, String pkgName) {
		boolean isMarketInstallcer = false;
		String originInstallerPackageName = null;
		try {
			originInstallerPackageName = context.getPackageManager()
					.getInstallerPackageName(pkgName);
			isMarketInstallcer = isMarketInstaller(originInstallerPackageName);
			if (isMarketInstallcer || AppLogger.logcatEnabled) {
				AppLogger.verbose(LOG_TAG, "lic " + pkgName
						+ " pkg installed from market. debug? "
						+ AppLogger.logcatEnabled);
				return true;
			}
			AppLogger.verbose(LOG_TAG, "lic pkg installed, but not from market");
		} catch (Throwable t) {
			AppLogger.error(LOG_TAG, t.getMessage());
			AppLogger.verbose(LOG_TAG, "lic pkg not installed");
		}
		return false;
	}

	/**
	 * Calls getInstallerPackageName only for its exception, thrown for a package that is not
	 * installed; a null installer still counts as installed.
	 */
	public static boolean isPackageInstalled(Activity context, String pkgName) {
		boolean isInstalled = false;
		try {
			context.getPackageManager().getInstallerPackageName(pkgName);
			isInstalled = true;
		} catch (Throwable t) {
			isInstalled = false;
			AppLogger.error(LOG_TAG, "lic pkg not installed " + t.getMessage());
		}
		return isInstalled;
	}

	private static boolean isMarketInstaller(
			String originInstallerPackageName) {
		boolean isMarketInstallcer = false;
		AppLogger.verbose(LOG_TAG, "detected pkg installed from " + originInstallerPackageName);
		if (originInstallerPackageName != null) {
			if (originInstallerPackageName
					.equalsIgnoreCase("com.google.android.feedback"))
				isMarketInstallcer = true;
			else if (originInstallerPackageName
					.equalsIgnoreCase("com.android.vending"))
				isMarketInstallcer = true;
		}
		return isMarketInstallcer;
	}

	public static boolean isFailedResult(int answer) {
		return answer == 4;
	}

	public static boolean isInProgressResult(int answer) {
		return answer == 1;
	}

	public static boolean isInvalidResult(int answer) {
		return answer == 3;
	}

	// answer: 11 filler chars, then Base64 of 5 filler chars, marker, status digit and timestamp
	public static int decodeResult(String a) {
		// Error codes: -10001 for a null or too-short answer, -10002 when the marker is missing,
		// -10003 when the embedded time is more than 30 minutes (1800000 ms) from now, -10004 for
		// any decoding or parsing failure.
		if (a == null || a.length() < 11) {
			return -10001;
		}
		try {
			// Fewer than five decoded characters makes substring(5) throw, which ends in the catch
			// as -10004.
			byte[] decodedBase64 = Base64.decode(a.substring(11), 0);
			String aString = new String(decodedBase64);
			String finalAString = aString.substring(5);
			if (!finalAString.startsWith("miraloveowen")) {
				return -10002;
			} else {
				int dataPrefixLengh = "miraloveowen".length();
				String data = finalAString.substring(dataPrefixLengh);
				long timePiece = Long.parseLong(data.substring(1));
				if (timePiece < System.currentTimeMillis() - 1800000
						|| timePiece > System.currentTimeMillis() + 1800000) {
					return -10003;
				}
				// The first character after the marker is the status; e.g. a "2" followed by a
				// time within 30 minutes of now returns 2, a valid result.
				return Integer.parseInt(data.substring(0, 1));
			}
		} catch (Throwable ignore) {
		}
		return -10004;
	}

	/**
	 * Tries the market: scheme first; if nothing handles it startActivity throws and the web store
	 * page is opened instead, which may itself throw to the caller. NO_HISTORY keeps the store
	 * screen out of the back stack.
	 */
	public static void openMarket(Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + licensePackage));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			context.startActivity(intent);
		} catch (Throwable t) {
			AppLogger.errorThrowable(LOG_TAG, t);
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id="
							+ licensePackage));
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			context.startActivity(intent);
		}
	}

	/**
	 * Shows the paid-only dialog directly, so it must be called on the UI thread; the license
	 * button opens the store page and cancel only closes it.
	 */
	public static void showPaidOnlyDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.only_for_paid_version);
		builder.setPositiveButton(R.string.license,
				new PaidDialogListener(activity));
		builder.setNegativeButton(android.R.string.cancel,
				new NoOpClickListener());
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
