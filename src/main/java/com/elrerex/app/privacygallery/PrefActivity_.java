/*
 * Sets up PrefActivity with its preferences and app locker before the superclass onCreate runs.
 * initViews is called whenever a layout is set through any setContentView overload. Every UI
 * method here is posted to a main-looper handler, even from the main thread, and cleanDiskCaches
 * runs as a BackgroundExecutor task. Both come back through the static callSuper bridges to
 * private methods that call the superclass directly.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elrerex.app.imaging.ContextThemeHelper;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrefActivity_
    extends PrefActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier; the setContentView overrides use it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted calls always run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Bridges that let the posted runnables and background task reach the superclass implementations.
    static void callSuperShowBlockingProgress(PrefActivity_ activity) {
        activity.superShowBlockingProgress();
    }

    static void callSuperShowBlockingProgressDialog(PrefActivity_ activity, String message) {
        activity.superShowBlockingProgressDialog(message);
    }

    static void callSuperDismissBlockingProgress(PrefActivity_ activity) {
        activity.superDismissBlockingProgress();
    }

    static void callSuperShowToast(PrefActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    static void callSuperCleanDiskCaches(PrefActivity_ activity) {
        activity.superCleanDiskCaches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current during init_, so the listener registration
        // lands on it; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are set before super.onCreate, so prefs and appLocker already hold values when
        // the superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // No setContentView here, so initViews runs only when the superclass or later code sets a
        // layout.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new AppPreferences(this);
        appLocker = ContextThemeHelper.create((Context) this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place lets initViews find its views.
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
        initViews();
    }

    @Override
    public void showBlockingProgress() {
        // Posting always defers the call until the current UI work finishes, even on the main
        // thread. Calls posted here run in the order they were posted.
        handler_.post(new PrefActivityShowBlockingProgressRunnable(this));
    }

    @Override
    public void dismissBlockingProgress() {
        handler_.post(new PrefActivityDismissBlockingProgressRunnable(this));
    }

    @Override
    public void showBlockingProgressDialog(final String message) {
        handler_.post(new PrefActivityShowBlockingProgressDialogRunnable(this, message));
    }

    @Override
    public void showToast(final String message) {
        handler_.post(new PrefActivityShowToastRunnable(this, message));
    }

    @Override
    public void cleanDiskCaches() {
        // Disk cache cleanup leaves the UI thread through BackgroundExecutor.
        BackgroundExecutor.execute(new PrefActivityCleanDiskCachesTask(this, "", 0, ""));
    }

    /**
     * Calls the superclass directly; going through the override would only post the call again.
     */
    private void superShowBlockingProgress() {
        super.showBlockingProgress();
    }

    private void superShowBlockingProgressDialog(String message) {
        super.showBlockingProgressDialog(message);
    }

    private void superDismissBlockingProgress() {
        super.dismissBlockingProgress();
    }

    private void superShowToast(String message) {
        super.showToast(message);
    }

    private void superCleanDiskCaches() {
        super.cleanDiskCaches();
    }
}
