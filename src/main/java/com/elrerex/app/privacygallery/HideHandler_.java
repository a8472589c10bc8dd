/*
 * Prepares HideHandlerActivity's fields before its onCreate, binds its progress bar, button and
 * status text once the hide_handler layout is set, and sends each of its methods to the right
 * thread. Status, alert, result, copy-warning and idle updates are always posted to a main-looper
 * Handler. Toast and progress-dialog calls run inline on the main thread and are posted from any
 * other thread. hideFolders, handleHideRequest and the scan, record and cleanup methods are handed
 * to BackgroundExecutor. Only the leave time and the visibility flag survive recreation.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrerex.app.privacygallery.model.MediaFile;
import com.colureapp.privacygallery.R;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.elrerex.app.imaging.ContextThemeHelper;
import com.elrerex.tool.ads.AppInfo;
import com.elrerex.tool.ads.PackageUtilBackground;

public final class HideHandler_
    extends HideHandlerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity: init_ registers the activity with it, and each setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper Handler, so work posted from a worker thread touches the views on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());


    // Bridges that let the posted runnables and background tasks reach the superclass implementations.
    static void callSuperDismissBlockingProgress(HideHandler_ handler) {
        handler.superDismissBlockingProgress();
    }

    static void callSuperShowSdcardCleanerApps(HideHandler_ handler, ArrayList<AppInfo> appList) {
        handler.superShowSdcardCleanerApps(appList);
    }

    static void callSuperShowToast(HideHandler_ handler, String message) {
        handler.superShowToast(message);
    }

    static void callSuperShowBlockingProgressDialog(HideHandler_ handler, String message) {
        handler.superShowBlockingProgressDialog(message);
    }

    static void callSuperShowStickyMessage(HideHandler_ handler, CharSequence text, long hideDelayMillis, View.OnClickListener clickAction) {
        handler.superShowStickyMessage(text, hideDelayMillis, clickAction);
    }

    static void callSuperShowToastResId(HideHandler_ handler, int resId) {
        handler.superShowToastResId(resId);
    }

    static void callSuperShowCopyWarning(HideHandler_ handler, ArrayList<MediaFile> allFiles, ArrayList<String> mediaSubdirs) {
        handler.superShowCopyWarning(allFiles, mediaSubdirs);
    }

    static void callSuperShowResult(HideHandler_ handler, String type, int numFiles, ArrayList<String> newSubDirs) {
        handler.superShowResult(type, numFiles, newSubDirs);
    }

    static void callSuperSetStatus(HideHandler_ handler, String status) {
        handler.superSetStatus(status);
    }

    static void callSuperShowAlert(HideHandler_ handler, String msg) {
        handler.superShowAlert(msg);
    }

    static void callSuperShowIdle(HideHandler_ handler) {
        handler.superShowIdle();
    }

    static void callSuperCheckSdcardCleanerApps(HideHandler_ handler) {
        handler.superCheckSdcardCleanerApps();
    }

    static void callSuperRecordMissingFiles(HideHandler_ handler, boolean force) {
        handler.superRecordMissingFiles(force);
    }

    static void callSuperCleanUpLibrary(HideHandler_ handler) {
        handler.superCleanUpLibrary();
    }

    static void callSuperHideFolders(HideHandler_ handler, ArrayList<MediaFile> allFiles, ArrayList<String> mediaSubdirs) {
        handler.superHideFolders(allFiles, mediaSubdirs);
    }

    static void callSuperHandleHideRequest(HideHandler_ handler) {
        handler.superHandleHideRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration inside init_ attaches to it; the
        // previous notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the window feature, helpers and restored fields are set
        // before the superclass uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, which binds the views and then calls initViews.
        setContentView(R.layout.hide_handler);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A window feature must be requested before any content is added; doing it here, ahead of
        // super.onCreate and setContentView, keeps it before the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        appLocker = ContextThemeHelper.create((Context) this);
        cleanerScanner = PackageUtilBackground.create(this);
        // Unlike the GIF viewer, this screen sets up no action bar and reads no intent extras; the
        // last call in init_ is disableAutoLock.
        restoreSavedState(savedInstanceState);
        initUncaughtHandler();
        disableAutoLock();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.v_progress));
        hideButton = ((Button) hasViews.findViewById(R.id.v_navi_to_home));
        statusText = ((TextView) hasViews.findViewById(R.id.v_progress_title));
        // Called only after all three view fields are assigned, so initViews can use any of them.
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only two keys are saved here; no file path is kept across recreation.
        outState.putLong("mLeaveTime", savedElapsedMs);
        outState.putBoolean("mIsVisible", isForeground);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Missing keys come back as 0 and false.
            savedElapsedMs = ((long) savedInstanceState.getLong("mLeaveTime"));
            isForeground = ((boolean) savedInstanceState.getBoolean("mIsVisible"));
        }
    }

    @Override
    public void dismissBlockingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissBlockingProgress();
        } else {
            // Inline on the UI thread, posted otherwise.
            handler_.post(new HideHandlerDismissBlockingProgressRunnable(this));
        }
    }

    @Override
    public void showSdcardCleanerApps(final ArrayList<AppInfo> appList) {
        // Always posted, even from the main thread.
        handler_.post(new HideHandlerShowSdcardCleanerAppsRunnable(this,appList));
    }

    @Override
    public void showToast(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message);
        } else {
            handler_.post(new HideHandlerShowToastRunnable(this,message));
        }
    }

    @Override
    public void showBlockingProgressDialog(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBlockingProgressDialog(message);
        } else {
            handler_.post(new HideHandlerShowBlockingProgressDialogRunnable(this,message));
        }
    }

    @Override
    public void showStickyMessage(final CharSequence text, final long hideDelayMillis, final View.OnClickListener clickAction) {
        handler_.post(new HideHandlerShowStickyMessageRunnable(this,text,hideDelayMillis,clickAction));
    }

    @Override
    public void showToastResId(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToastResId(resId);
        } else {
            handler_.post(new HideHandlerShowToastResIdRunnable(this,resId));
        }
    }

    @Override
    public void showCopyWarning(final ArrayList<MediaFile> allFiles, final ArrayList<String> mediaSubdirs) {
        // Always posted, so the superclass shows the warning later on the UI thread even when
        // called from a worker.
        handler_.post(new HideHandlerShowCopyWarningRunnable(this,allFiles,mediaSubdirs));
    }

    @Override
    public void showResult(final String type, final int numFiles, final ArrayList<String> newSubDirs) {
        handler_.post(new HideHandlerShowResultRunnable(this,type,numFiles,newSubDirs));
    }

    @Override
    public void setStatus(final String status) {
        // Posted updates run in the order they were posted. A showToast made on the main thread
        // runs at once, though, so it can appear before a status update that was queued earlier.
        handler_.post(new HideHandlerSetStatusRunnable(this,status));
    }

    @Override
    public void showAlert(final String msg) {
        handler_.post(new HideHandlerShowAlertRunnable(this,msg));
    }

    @Override
    public void showIdle() {
        handler_.post(new HideHandlerShowIdleRunnable(this));
    }

    @Override
    public void checkSdcardCleanerApps() {
        // Returns at once; the superclass check runs on a BackgroundExecutor thread, with 1000
        // where the other tasks pass 0.
        BackgroundExecutor.execute(new HideHandlerCheckSdcardCleanerAppsTask(this,"",1000,""));
    }

    @Override
    public void recordMissingFiles(final boolean force) {
        BackgroundExecutor.execute(new HideHandlerRecordMissingFilesTask(this,"",0,"",force));
    }

    @Override
    public void cleanUpLibrary() {
        BackgroundExecutor.execute(new HideHandlerCleanUpLibraryTask(this,"",0,""));
    }

    @Override
    public void hideFolders(final ArrayList<MediaFile> allFiles, final ArrayList<String> mediaSubdirs) {
        // The two lists are handed to the task, and super.hideFolders receives them on the worker
        // thread.
        BackgroundExecutor.execute(new HideHandlerHideFoldersTask(this,"",0,"",allFiles,mediaSubdirs));
    }

    @Override
    public void handleHideRequest() {
        // Returns at once; the superclass handleHideRequest runs on a BackgroundExecutor thread.
        BackgroundExecutor.execute(new HideHandlerHandleHideRequestTask(this,"",0,""));
    }

    /**
     * The wrappers call super directly. Calling the overridden method would post or queue again
     * instead of doing the work, and for always-posted or background methods that would repeat
     * without end.
     */
    private void superDismissBlockingProgress() {
        super.dismissBlockingProgress();
    }

    private void superShowSdcardCleanerApps(ArrayList<AppInfo> appList) {
        super.showSdcardCleanerApps(appList);
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superShowBlockingProgressDialog(String message) {
        super.showBlockingProgressDialog(message);
    }

    private void superShowStickyMessage(CharSequence text, long hideDelayMillis, View.OnClickListener clickAction) {
        super.showStickyMessage(text, hideDelayMillis, clickAction);
    }

    private void superShowToastResId(int resId) {
        super.showToastResId(resId);
    }

    private void superShowCopyWarning(ArrayList<MediaFile> allFiles, ArrayList<String> mediaSubdirs) {
        super.showCopyWarning(allFiles, mediaSubdirs);
    }

    private void superShowResult(String type, int numFiles, ArrayList<String> newSubDirs) {
        super.showResult(type, numFiles, newSubDirs);
    }

    private void superSetStatus(String status) {
        super.setStatus(status);
    }

    private void superShowAlert(String msg) {
        super.showAlert(msg);
    }

    private void superShowIdle() {
        super.showIdle();
    }

    private void superCheckSdcardCleanerApps() {
        super.checkSdcardCleanerApps();
    }

    private void superRecordMissingFiles(boolean force) {
        super.recordMissingFiles(force);
    }

    private void superCleanUpLibrary() {
        super.cleanUpLibrary();
    }

    private void superHideFolders(ArrayList<MediaFile> allFiles, ArrayList<String> mediaSubdirs) {
        super.hideFolders(allFiles, mediaSubdirs);
    }

    /**
     * Same rule as the other wrappers: calling handleHideRequest here would only queue another
     * task.
     */
    private void superHandleHideRequest() {
        super.handleHideRequest();
    }
}
