/*
 * Concrete LicenseManager that supplies the annotated behaviour by hand: the constructor sets the
 * context and an AppPreferences on it, showLicenseGuide is posted to the main looper, and
 * checkWithService runs on the AndroidAnnotations BackgroundExecutor.
 */
package com.elrerex.app.privacygallery.license;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elrerex.app.privacygallery.AppPreferences;

import org.androidannotations.api.BackgroundExecutor;

public final class LicenseManagerImpl extends LicenseManager {
	private Context appContext;
	private Handler handler = new Handler(Looper.getMainLooper());

	private LicenseManagerImpl(Context context) {
		appContext = context;
		initPrefs();
	}

	public static LicenseManagerImpl create(Context context) {
		return new LicenseManagerImpl(context);
	}

	/**
	 * Fills the inherited prefs and context fields that every LicenseManager method reads, so it
	 * runs in the constructor before any use.
	 */
	private void initPrefs() {
		prefs = new AppPreferences(appContext);
		this.context = appContext;
	}

	@Override
	public void showLicenseGuide() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				LicenseManagerImpl.super.showLicenseGuide();
			}
		});
	}

	@Override
	public void checkWithService(final LicenseCheck service) {

		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					// The inherited method catches its own errors; anything still thrown here is
					// passed to the default uncaught-exception handler.
					LicenseManagerImpl.super.checkWithService(service);
				} catch (Throwable throwable) {
					Thread.UncaughtExceptionHandler eh = Thread
							.getDefaultUncaughtExceptionHandler();
					eh.uncaughtException(Thread.currentThread(), throwable);
				}
			}
		});
	}

}
