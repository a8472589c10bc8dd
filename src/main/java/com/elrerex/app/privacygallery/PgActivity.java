/*
 * Base activity for the gallery screens. onCreate installs the process-wide crash handler, loads
 * the sticky-message fade animations, creates a main-thread Handler and registers on the EventBus;
 * onDestroy undoes the bus registration and drops pending hides. A sticky message fades in, and a
 * posted HideStickyViewRunnable later calls fadeOutView, whose AnimationEndHideListener sets it
 * GONE. A missing-files bus event shows such a message once per instance and starts background
 * logging work. onStart and onStop keep isForeground current and pass elapsed time to the
 * auto-lock timer, and the progress dialog and the cleaner-app search both check isForeground
 * first.
 */
package com.elrerex.app.privacygallery;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrerex.app.imaging.AutoLockTimer;
import com.elrerex.app.imaging.SystemUtil;
import com.elrerex.app.imaging.ThemeHelper;
import com.elrerex.app.privacygallery.media.StatusMessage;
import com.elrerex.tool.ads.AppInfo;
import com.elrerex.tool.ads.PackageUtil;
import com.elrerex.tool.ads.TrackerUtil;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.elrerex.tool.log.TraceLog;
import com.colureapp.privacygallery.R;

import java.util.ArrayList;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.UiThread.Propagation;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity
public class PgActivity extends Activity {

    @Pref
    AppPreferences prefs;
    @Bean
    protected ThemeHelper appLocker;
    private Handler handler;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    @Bean
    PackageUtil cleanerScanner;
    /**
     * Static, so one saved handler serves every activity instance in the process;
     * AppUncaughtExceptionHandler forwards to it.
     */
    static Thread.UncaughtExceptionHandler previousUncaughtHandler = null;
    protected ProgressDialog progressDialog;
    /**
     * Set by the first missing-files event, so later events on this instance show no second
     * message.
     */
    protected boolean missingFilesWarningShown = false;
    // delay 2s
    protected int startupDelayMs = 2000;
    protected int initialDelayMs = 5 * 1000;
    /**
     * Built during field initialisation with this activity; the timer calls lock() through it.
     */
    protected AutoLockTimer autoLockTimer = new LockAppCallback(this);
    private String[] cleanerPackages = new String[]{"com.tencent.qqpimsecure",
            "eu.thedarken.sdm", "com.iobit.mobilecare",
            "cn.com.opda.android.clearmaster",
            "com.spamfighteraps.android.fulldiskfighter"};
    private String[] cleanerKeywords = new String[]{"clean", "clear"};
    @InstanceState
    protected long savedElapsedMs = 0;
    /**
     * Replaced with the array returned by applyTranslucentPadding in styleGroup; showStickyMessage
     * reads element 7 as bottom padding.
     */
    protected int[] stickyPadding = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
    // true when in foreground
    @InstanceState
    protected boolean isForeground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the crash handler is installed before anything else in
        // this activity's setup.
        initUncaughtHandler();
        super.onCreate(savedInstanceState);
        // Load the animations for the sticky message
        fadeInAnimation = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out);
        // The Handler is bound to the thread that runs onCreate, so hides it posts run on the main
        // thread.
        handler = new Handler();
        SystemUtil.setEnglishLocale(this, prefs.getUseEnglishLocale().get());
        EventBus.getDefault().register(this);
    }

    protected void initUncaughtHandler() {
        try {
            final Thread.UncaughtExceptionHandler defaultHandler = Thread
                    .getDefaultUncaughtExceptionHandler();
            // Only the first activity to get here saves the existing default handler and installs
            // the new one; later instances find previousUncaughtHandler set and skip it.
            if (previousUncaughtHandler == null
                    && !(previousUncaughtHandler instanceof AppUncaughtExceptionHandler)) {
                AppLogger.debug("PGActivity", "save old and define new default handler");
                previousUncaughtHandler = defaultHandler;
                Thread.setDefaultUncaughtExceptionHandler(new AppUncaughtExceptionHandler());
            }
        } catch (Throwable e) {
            AppLogger.errorThrowable("PGActivity", e);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Pending sticky message hides would touch this finished screen's views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public AutoLockTimer getAutoLockTimer() {
        return autoLockTimer;
    }

    protected ThemeHelper getAppLocker() {
        return appLocker;
    }

    protected boolean hasStickyPadding() {
        return false;
    }

    protected void styleGroup(ViewGroup lay, int tabId) {
        // Color.parseColor reads six hex digits as RGB and eight as alpha plus RGB, so for a
        // six-digit tab colour clr1 has the same RGB with alpha 0x99.
        int clr0 = Color.parseColor("#" + UiUtil.getTabColor(tabId));
        int clr1 = Color.parseColor("#99" + UiUtil.getTabColor(tabId));
        this.stickyPadding = getAppLocker().applyTranslucentPadding(lay, true,
                false, true, clr0,
                clr0, clr1, -1);
    }

    /**
     * Same as styleGroup except the fourth argument passed to applyTranslucentPadding is false.
     */
    protected void styleGroupNoShadow(ViewGroup lay, int tabId) {
        int clr0 = Color.parseColor("#" + UiUtil.getTabColor(tabId));
        int clr1 = Color.parseColor("#99" + UiUtil.getTabColor(tabId));
        this.stickyPadding = getAppLocker().applyTranslucentPadding(lay, true,
                false, false,
                clr0, clr0, clr1, -1);
    }

    protected void showBlockingProgress() {
        AppLogger.debug("PGActivity", "showBlockingProgressDialog");
        this.showBlockingProgressDialog(null);
    }

    @UiThread(propagation = Propagation.REUSE)
    protected void showBlockingProgressDialog(String message) {
        // Does nothing while the activity is stopped. With REUSE propagation it runs at once when
        // already on the UI thread and is posted there otherwise.
        if (isActive()) {
            AppLogger.verbose("PGActivity", "showBlockingProgressDialog " + message);
            synchronized (this) {
                // The dialog is created once per activity; a null message falls back to pls_wait
                // only at creation, and later calls with null keep the current text.
                if (this.progressDialog == null) {
                    // progressDialog never show, create and show
                    this.progressDialog = ProgressDialog.show(this, null,
                            message == null ? getString(R.string.pls_wait)
                                    : message, true, false);
                }
            } // EoF synchronized block
            if (!this.progressDialog.isShowing()) {
                // already gone, reshow
                this.progressDialog.show();
            }

            if (message != null) {
                // update text if message not null
                this.progressDialog.setMessage(message);
            }
        }
    }

    @UiThread(propagation = Propagation.REUSE)
    protected void dismissBlockingProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (Throwable ignore) {
            }
        }
    }

    void showHiddenFolderWarning(StatusMessage statusMsg) {
        // code 0 is the default hidden folder, code 1 a media folder
        boolean isDefaultDir = statusMsg.code == 0;
        String path = "<b>"
                + (isDefaultDir ? "/sdcard/.pg"
                : statusMsg.message) + "</b>";

        boolean show = false;
        // Codes other than 0 and 1 leave show false, so no message appears.
        if (statusMsg.code == 0) {
            show = !prefs.getDontShowMsgRename().get();
        } else if (statusMsg.code == 1) {
            show = !prefs.getDontShowMsgMedia().get();
        }

        if (show) {
            this.showStickyMessage(
                    Html.fromHtml(getString(
                            R.string.warn_not_delete_hidden_folder, path)),
                    8 * 1000, new DoNotShowDialogClickListener(this, isDefaultDir));
        }
    }

    @UiThread
    public void showStickyMessage(CharSequence msg, long delayMs,
                                  View.OnClickListener okCallback) {
        View stickyMsgView = findViewById(R.id.v_sticky_msg);
        if (this.hasStickyPadding()) {
            // hasStickyPadding returns false in this class, so this step runs only when an
            // override returns true.
            stickyMsgView.setPadding(0, 0, 0, stickyPadding[7]);
        }

        if (stickyMsgView != null) {
            stickyMsgView.setClickable(true);

            fadeInView(stickyMsgView);

            TextView msgView = (TextView) stickyMsgView
                    .findViewById(android.R.id.message);
            ImageButton okBtn = (ImageButton) stickyMsgView
                    .findViewById(R.id.remove_btn);
            msgView.setText(msg);
            // The remove button fades the message out first and then calls okCallback.
            okBtn.setOnClickListener(new StickyMessageClickListener(this, stickyMsgView, okCallback));

            // Each call posts its own hide, counted from this call.
            scheduleStickyHide(stickyMsgView, delayMs);
        }
    }

    private void fadeInView(View stickyMsgView) {
        // A message that is already visible is not animated again; only its text and button
        // listener change.
        if (stickyMsgView != null && stickyMsgView.getVisibility() != View.VISIBLE) {
            // only if view is invisible, or gone , we do the fade in
            stickyMsgView.setVisibility(View.VISIBLE);
            stickyMsgView.clearAnimation();
            stickyMsgView.startAnimation(fadeInAnimation);
        }
    }

    private void scheduleStickyHide(View stickyMsgView, long delayMs) {
        // handler is created in onCreate, so a call before that schedules no hide and the message
        // stays up.
        if (handler != null) {
            handler.postDelayed(new HideStickyViewRunnable(this, stickyMsgView), delayMs);
        }
    }

    void fadeOutView(View stickyMsgView) {
        if (stickyMsgView != null && stickyMsgView.getVisibility() != View.GONE) {
            // fadeOutAnimation is shared, so setting the listener replaces the one from any
            // earlier fade-out; that view is hidden when this animation ends.
            fadeOutAnimation.setAnimationListener(new AnimationEndHideListener(this, stickyMsgView));
            stickyMsgView.clearAnimation();
            stickyMsgView.startAnimation(fadeOutAnimation);
        }
    }

    @UiThread(propagation = Propagation.REUSE)
    protected void showToastResId(final int resId) {
        UiUtil.showToast((Context) this, resId);
    }

    @UiThread(propagation = Propagation.REUSE)
    protected void showToast(final String msg) {
        UiUtil.showToastMessage(this, msg);
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread, so the toast can be shown
     * directly.
     */
    public void onEventMainThread(PlaceholderHolder holder) {
        AppLogger.debug("PGActivity", "on large file test event received.");
        this.showToastResId(R.string.pls_wait_minutes);
    }

    public void onEventMainThread(PathHolder missingEv) {
        AppLogger.debug("PGActivity", "detected some hidden files are gone! " + missingEv.filePath);
        // The flag is true only for this exact path and selects the missing_cfg tracking action
        // instead of missing_file.
        boolean ignoreMissingCfg = "/sdcard/.pg/.cfg1".equals(missingEv.filePath);

        if (!missingFilesWarningShown) {
            missingFilesWarningShown = true;
            this.showStickyMessage(Html.fromHtml(getString(R.string.missing_hidden_files_details,
                            "<b>" + missingEv.getParentPath() + "</b>")), 180000L,
                    new EnableCleanerCheckListener(this));
            cleanerScanner.saveInstalledApps(this, ignoreMissingCfg);
            recordMissingFiles(ignoreMissingCfg);
            cleanUpLibrary();
        }
    }

    /**
     * Runs on a background thread, so writing logs to storage does not block the UI.
     */
    @Background
    void cleanUpLibrary() {
        TraceLog.writeLogsToSdcard();
    }

    @Background
    void recordMissingFiles(boolean ignoreMissingCfg) {
        String category = "pg_folder";
        String action = ignoreMissingCfg ? "missing_cfg" : "missing_file";
        // Sends one pg_folder event with value 1 whose action tells a missing config file from
        // other missing files.
        TrackerUtil.sendEvent(this, category, action, 1L);
    }

    @Background(delay = 1000)
    void checkSdcardCleanerApps() {
        AppLogger.debug("PGActivity", "checkSdcardCleanerApps " + isForeground);
        // While verbose logging is on, the check is skipped entirely.
        if (AppLogger.verboseEnabled) {
            AppLogger.debug("PGActivity", "skip check clean apps - running test now");
        } else if (isForeground) {
            boolean showCleanerAppWarning = prefs != null ? prefs
                    .getShowCleanerAppWarning().get() : false;
            if (showCleanerAppWarning) {
                try {
                    ArrayList<AppInfo> apps = this.cleanerScanner.searchApps(
                            this.cleanerKeywords, this.cleanerPackages);
                    // isForeground is read again because the search can take long enough for the
                    // screen to stop in the meantime.
                    if (isForeground && apps != null) {
                        if (apps.size() > 0) {
                            this.showSdcardCleanerApps(apps);
                        } else {
                            AppLogger.debug("PGActivity", "can't find any suspicious apps");
                            // Finding no apps turns the warning off, so later checks skip the
                            // search until EnableCleanerCheckListener turns it on again.
                            prefs.getShowCleanerAppWarning().put(false);
                        }
                    }
                } catch (Throwable t) {
                    // Any search failure goes to the crash reporter, so the background task ends
                    // without throwing.
                    CrashReporter.reportError("check sdcard cleaner apps failed.",
                            t);
                }
            }
        }
    }

    protected boolean isActive() {
        return isForeground;
    }

    @Override
    protected void onStop() {
        super.onStop();

        AppLogger.debug("PGActivity", "onStop");
        isForeground = false;

        // The value returned by onLeave is kept as instance state, so it survives recreation and
        // is handed to onResume in onStart.
        this.savedElapsedMs = autoLockTimer.onLeave();
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppLogger.debug("PGActivity", "onStart");
        isForeground = true;

        // Runs every time the screen returns to the foreground, restoring the timer from the value
        // saved in onStop.
        autoLockTimer.onResume(this.savedElapsedMs);
    }

    @UiThread
    void showSdcardCleanerApps(ArrayList<AppInfo> apps) {
        AppLogger.debug("PGActivity", "showSdcardCleanerApps " + AppInfo.toSummaryString(apps));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.sdcard_cleaner_warning, null);
        GridView appsView = (GridView) view.findViewById(R.id.v_app_list);
        appsView.setAdapter(new CleanerAppAdapter(this, apps));
        builder.setView(view);
        builder.setPositiveButton(android.R.string.cancel, new IgnoreClickListener(this));
        builder.setNegativeButton(R.string.dont_show, new DontShowCleanerListener(this));

        try {
            AppLogger.debug("PGActivity", "show cleaner apps dialog");
            // Checked again on the UI thread because the screen can stop between the background
            // search and this call.
            if (isForeground) {
                // only when UI is still in foreground
                builder.create().show();
            }
        } catch (Throwable t) {
            AppLogger.errorThrowable("PGActivity", t);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // On LGE devices below API 18 the menu key-down is consumed so that onKeyUp alone
            // opens the options menu.
            if ("LGE".equalsIgnoreCase(Build.BRAND)
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // done in onKeyUp. fvck !!
                return true;
            }
        } // EOF KEYCODE_MENU
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean retVal = true;

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Same brand and API check as onKeyDown, so on these devices one press opens the menu
            // exactly once.
            if ("LGE".equalsIgnoreCase(Build.BRAND)
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // LGE devices needs this !!
                openOptionsMenu();
                return retVal;
            }
        }

        return super.onKeyUp(keyCode, event);
    }
}
