/*
 * Verifies a newly bought license while a progress dialog is shown. doInBackground starts a check
 * on the service, then polls until an answer other than in-progress arrives or the polls run out,
 * and returns whether the license was valid. onPostExecute stores the result, marks the time on
 * success and shows either a success dialog that restarts the app or a failure dialog with a code;
 * resultCode carries that code from the background thread to the UI thread.
 */
package com.elrerex.app.privacygallery.license;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;

public class LicenseVerifyTask extends AsyncTask<Void, Void, Boolean> {
	private static final String TAG = LicenseVerifyTask.class.getSimpleName();
	Activity activity;
	private ProgressDialog progressDialog = null;
	private LicenseCheck checker;

	/**
	 * Polls left; set by initWait and counted down by consumeWait.
	 */
	private int waitCount;
	/**
	 * Failure code shown in brackets: "0000" start refused, "0044" binder error, or "001", "002",
	 * "003" plus the decoded answer, e.g. "0014" or "003-10003".
	 */
	private String resultCode = null;

	public LicenseVerifyTask(Activity context, LicenseCheck service) {
		this.activity = context;
		this.checker = service;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity,
				activity.getString(R.string.license),
				activity.getString(R.string.lic_checking), true);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		String q = LicenseManager.buildRequest();

		try {
			AppLogger.verbose(TAG, "ask: " + q);

			// Anything but the exact string "OK" counts as a refused start.
			String ack = this.checker.startCheck(q);
			if ("OK".equals(ack)) {
				int verifySeconds = 150;
				// 150 polls with a 2-second pause after each in-progress answer give about five
				// minutes before giving up.
				initWait(verifySeconds);
				while (consumeWait()) {
					// A fresh request per poll keeps its embedded time current.
					String q1 = LicenseManager.buildRequest();
					String a = this.checker.queryCheck(q1);
					AppLogger.verbose(TAG, "answer: " + a);
					int decodedA1 = LicenseManager.decodeResult(a);
					AppLogger.verbose(TAG, "decodedAnswer :" + decodedA1);
					if (LicenseManager.isInProgressResult(decodedA1)) {
						AppLogger
								.verbose(TAG,
										"check result: in progress. let's wait 2 seconds...");
					} else if (LicenseManager.isValidResult(decodedA1)) {
						AppLogger.verbose(TAG,
								"check result: valid lic installed.");
						return true;
					} else if (LicenseManager.isFailedResult(decodedA1)) {
						AppLogger.verbose(TAG,
								"check result: failed, bcs invalid lic");
						resultCode = "001" + decodedA1;
						break;
					} else if (LicenseManager.isInvalidResult(decodedA1)) {
						AppLogger.verbose(TAG,
								"check result: oh, lic is invalid");
						resultCode = "002" + decodedA1;
						break;
					} else {
						AppLogger.verbose(TAG, "check result: unknown");
						resultCode = "003" + decodedA1;
						break;
					}
					// Only in-progress answers reach this pause; an interrupt just shortens it.
					try {
						Thread.sleep(2000);
					} catch (InterruptedException ignore) {
					}
				}
			} else {
				AppLogger.verbose(TAG, "check failure.");
				resultCode = "0000";
			}
		} catch (RemoteException e) {
			AppLogger.errorWithThrowable(TAG,
					"check result: contact lic pkg failed", e);
			resultCode = "0044";
		}
		// Running out of polls also ends here; resultCode then stays null and the dialog shows
		// "[null]".
		return false;
	}

	private boolean consumeWait() {
		boolean stillNeedWait = false;

		if (waitCount > 0) {
			waitCount--;
			stillNeedWait = true;
		} else {
			stillNeedWait = false;
		}

		return stillNeedWait;

	}

	private void initWait(int verifySeconds) {
		AppLogger.verbose(TAG, "initAWaitAndCheck " + verifySeconds);
		this.waitCount = verifySeconds;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	/**
	 * Errors from dismissing the progress dialog and from showing either result dialog are caught,
	 * so the licensed flag is stored regardless.
	 */
	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		if (this.progressDialog != null) {
			try {
				this.progressDialog.dismiss();
			} catch (Throwable t) {
			}
		}

		LicenseManager licenseMgr = LicenseManager.getInstance(activity);
		if (result) {
			licenseMgr.setLicensed(true);
			licenseMgr.markVerified();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.license);
			builder.setMessage(R.string.lic_check_succeed);
			builder.setPositiveButton(android.R.string.ok,
					new LicenseSuccessListener(this));
			try {
				AlertDialog dialog = builder.create();
				dialog.show();
			} catch (Throwable t) {
				AppLogger.errorThrowable(TAG, t);
			}
		} else {
			licenseMgr.setLicensed(false);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getString(R.string.lic_check_failed)
					+ " [" + resultCode + "]");
			builder.setPositiveButton(android.R.string.ok,
					new LicenseRetryListener(this));
			try {
				AlertDialog dialog = builder.create();
				dialog.show();
			} catch (Throwable t) {
				AppLogger.errorThrowable(TAG, t);
			}
		}

	}

}
