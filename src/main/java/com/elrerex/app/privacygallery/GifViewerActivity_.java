/*
 * Wraps GifViewerActivity so that its fields are ready before its onCreate runs and each of its UI
 * and background methods runs on the right thread. onCreate fills preferences, the helper objects,
 * the file path from the launching intent and any saved state, then sets the gif_viewer layout.
 * Setting that layout notifies onViewChanged, which binds the GIF view and calls showGif. UI
 * methods either run inline on the main thread or are posted to a main-looper Handler, and the
 * scan, record and cleanup methods are handed to BackgroundExecutor.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.colureapp.privacygallery.R;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.droidsonroids.gif.GifImageView;

import com.elrerex.app.imaging.ContextThemeHelper;
import com.elrerex.tool.ads.AppInfo;
import com.elrerex.tool.ads.PackageUtilBackground;

public final class GifViewerActivity_
    extends GifViewerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity: init_ registers the activity with it and every setContentView
     * overload fires it, so onViewChanged runs after each content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread no matter which
     * thread posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registerOnViewChangedListener
        // call inside init_ attaches to it; the previous notifier is put back once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so prefs, the helpers, filePath and restored state already
        // exist when the superclass onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes last because it triggers onViewChanged and showGif, which need filePath to be set
        // already.
        setContentView(R.layout.gif_viewer);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appLocker = ContextThemeHelper.create((Context) this);
        cleanerScanner = PackageUtilBackground.create(this);
        setupActionBar();
        // The intent is read first and the saved state second, so on a recreated activity the
        // saved path replaces the intent's path.
        loadFilePathFromIntent();
        restoreSavedState(savedInstanceState);
        initUncaughtHandler();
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
        gifView = ((GifImageView) hasViews.findViewById(R.id.v_gif));
        showGif();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The superclass gets first chance at the item. Only when it declines does the Up (home)
        // item go to onHomePressed, and any other item returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onHomePressed();
                    return true;
            }
        }
        return false;
    }

    private void loadFilePathFromIntent() {
        {
            Bundle value = getIntent().getExtras();
            // With no extras, or no "filePath" key, filePath keeps whatever value it already had.
            if (value!= null) {
                if (value .containsKey("filePath")) {
                    this.filePath = ((String) value.getString("filePath"));
                }
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes filePath whenever a new intent is set; nothing here reloads the GIF.
        super.setIntent(newIntent);
        loadFilePathFromIntent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedState.
        outState.putBoolean("mIsVisible", isForeground);
        outState.putLong("mLeaveTime", savedElapsedMs);
        outState.putString("mFilePath", filePath);
    }

    private void restoreSavedState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Bundle returns false, 0 and null for missing keys, so a bundle without "mFilePath"
            // sets filePath to null.
            isForeground = savedInstanceState.getBoolean("mIsVisible");
            savedElapsedMs = savedInstanceState.getLong("mLeaveTime");
            filePath = savedInstanceState.getString("mFilePath");
        }
    }

    @Override
    public void showStickyMessage(final CharSequence text, final long hideDelayMillis, final View.OnClickListener clickAction) {
        // Always posted, even from the main thread, so the message appears only after the current
        // main-thread work finishes.
        handler_.post(new GifViewerShowStickyMessageRunnable(this,text,hideDelayMillis,clickAction));
    }

    @Override
    public void showToast(final String message) {
        // On the UI thread the superclass runs at once. From any other thread the call is queued
        // on handler_ and returns before the toast is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message);
        } else {
            handler_.post(new GifViewerShowToastRunnable(this,message));
        }
    }

    @Override
    public void dismissBlockingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissBlockingProgress();
        } else {
            handler_.post(new GifViewerDismissBlockingProgressRunnable(this));
        }
    }

    @Override
    public void showToastResId(final int resId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToastResId(resId);
        } else {
            handler_.post(new GifViewerShowToastResIdRunnable(this,resId));
        }
    }

    @Override
    public void showBlockingProgressDialog(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBlockingProgressDialog(message);
        } else {
            handler_.post(new GifViewerShowBlockingProgressDialogRunnable(this,message));
        }
    }

    @Override
    public void showSdcardCleanerApps(final ArrayList<AppInfo> appList) {
        // Always posted, like showStickyMessage, so it never runs inline.
        handler_.post(new GifViewerShowSdcardCleanerAppsRunnable(this,appList));
    }

    @Override
    public void checkSdcardCleanerApps() {
        // Returns at once and the superclass check runs on a BackgroundExecutor thread. This task
        // passes 1000 where the record and cleanup tasks pass 0.
        BackgroundExecutor.execute(new GifViewerCheckSdcardCleanerAppsTask(this,"",1000,""));
    }

    @Override
    public void recordMissingFiles(final boolean force) {
        // force is stored in the task and handed to the superclass call on the worker thread.
        BackgroundExecutor.execute(new GifViewerRecordMissingFilesTask(this,"",0,"",force));
    }

    @Override
    public void cleanUpLibrary() {
        BackgroundExecutor.execute(new GifViewerCleanUpLibraryTask(this,"",0,""));
    }

    // Bridges that let the posted runnables and background tasks reach the superclass implementations.
    static void callSuperShowStickyMessage(GifViewerActivity_ activity, CharSequence text, long hideDelayMillis, View.OnClickListener clickAction) {
        activity.superShowStickyMessage(text, hideDelayMillis, clickAction);
    }

    static void callSuperShowSdcardCleanerApps(GifViewerActivity_ activity, ArrayList<AppInfo> appList) {
        activity.superShowSdcardCleanerApps(appList);
    }

    static void callSuperRecordMissingFiles(GifViewerActivity_ activity, boolean force) {
        activity.superRecordMissingFiles(force);
    }

    static void callSuperDismissBlockingProgress(GifViewerActivity_ activity) {
        activity.superDismissBlockingProgress();
    }

    static void callSuperShowToastResId(GifViewerActivity_ activity, int resId) {
        activity.superShowToastResId(resId);
    }

    static void callSuperShowToast(GifViewerActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    static void callSuperCheckSdcardCleanerApps(GifViewerActivity_ activity) {
        activity.superCheckSdcardCleanerApps();
    }

    static void callSuperCleanUpLibrary(GifViewerActivity_ activity) {
        activity.superCleanUpLibrary();
    }

    static void callSuperShowBlockingProgressDialog(GifViewerActivity_ activity, String message) {
        activity.superShowBlockingProgressDialog(message);
    }

    /**
     * The wrappers call super directly. Calling the overridden method instead would post or queue
     * again rather than do the work, and for the always-posted and background methods that would
     * repeat without end.
     */
    private void superShowStickyMessage(CharSequence text, long hideDelayMillis, View.OnClickListener clickAction) {
        super.showStickyMessage(text, hideDelayMillis, clickAction);
    }

    private void superShowSdcardCleanerApps(ArrayList<AppInfo> appList) {
        super.showSdcardCleanerApps(appList);
    }

    private void superRecordMissingFiles(boolean force) {
        super.recordMissingFiles(force);
    }

    private void superDismissBlockingProgress() {
        super.dismissBlockingProgress();
    }

    private void superShowToastResId(int resId) {
        super.showToastResId(resId);
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superCheckSdcardCleanerApps() {
        super.checkSdcardCleanerApps();
    }

    private void superCleanUpLibrary() {
        super.cleanUpLibrary();
    }

    private void superShowBlockingProgressDialog(String message) {
        super.showBlockingProgressDialog(message);
    }
}
