/*
 * Sets up the photo-swipe screen around PhotoSwipeActivity and sends its work to the right thread.
 * onCreate fills fields from preferences, resources, intent extras and saved state before the
 * superclass runs. It then sets the layout, whose change notification binds the pager views and
 * calls configureViews. UI methods either run at once on the main thread or are posted to a
 * main-looper handler, while slideshow, scanning and cleanup work goes to BackgroundExecutor.
 * Posted runnables and tasks come back through the static callSuper bridges to private methods
 * that reach the superclass code without this class's dispatch.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elrerex.app.imaging.ContextThemeHelper;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.Photo;
import com.elrerex.tool.ads.AppInfo;
import com.elrerex.tool.ads.PackageUtilBackground;
import com.colureapp.privacygallery.R;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoSwipeActivity_
    extends PhotoSwipeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier; each setContentView override uses it to announce that the
     * layout's views can now be looked up.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whichever thread
     * posted it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    // Bridges that let the posted runnables and background tasks reach the superclass implementations.
    static void callSuperShowStickyMessage(PhotoSwipeActivity_ activity, CharSequence message, long delay, View.OnClickListener listener) {
        activity.superShowStickyMessage(message, delay, listener);
    }

    static void callSuperShowSdcardCleanerApps(PhotoSwipeActivity_ activity, ArrayList apps) {
        activity.superShowSdcardCleanerApps(apps);
    }

    static void callSuperRecordMissingFiles(PhotoSwipeActivity_ activity, boolean ignoreMissingCfg) {
        activity.superRecordMissingFiles(ignoreMissingCfg);
    }

    static void callSuperDismissBlockingProgress(PhotoSwipeActivity_ activity) {
        activity.superDismissBlockingProgress();
    }

    static void callSuperShowToastResId(PhotoSwipeActivity_ activity, int resId) {
        activity.superShowToastResId(resId);
    }

    static void callSuperShowToast(PhotoSwipeActivity_ activity, String message) {
        activity.superShowToast(message);
    }

    static void callSuperEndSlideshow(PhotoSwipeActivity_ activity) {
        activity.superEndSlideshow();
    }

    static void callSuperShowActionBarAndScheduleHide(PhotoSwipeActivity_ activity) {
        activity.superShowActionBarAndScheduleHide();
    }

    static void callSuperShowBlockingProgressDialog(PhotoSwipeActivity_ activity, String message) {
        activity.superShowBlockingProgressDialog(message);
    }

    static void callSuperShowSlideshowEffectOption(PhotoSwipeActivity_ activity) {
        activity.superShowSlideshowEffectOption();
    }

    static void callSuperShowAppMsg(PhotoSwipeActivity_ activity, String message) {
        activity.superShowAppMsg(message);
    }

    static void callSuperStartSlideshow(PhotoSwipeActivity_ activity) {
        activity.superStartSlideshow();
    }

    static void callSuperCheckSdcardCleanerApps(PhotoSwipeActivity_ activity) {
        activity.superCheckSdcardCleanerApps();
    }

    static void callSuperCleanUpLibrary(PhotoSwipeActivity_ activity) {
        activity.superCleanUpLibrary();
    }

    static void callSuperCleanupMemCaches(PhotoSwipeActivity_ activity) {
        activity.superCleanupMemCaches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ runs, so
        // registerOnViewChangedListener attaches to it. The previous notifier is put back
        // afterwards, so other screens keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields, extras and restored state are
        // already set when the superclass onCreate starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored, but the override notifies
        // onViewChangedNotifier_ directly, so onViewChanged still fires and binds the views.
        setContentView(R.layout.swipe_photo_list);
    }

    private void init_(Bundle savedInstanceState) {
        // prefs and prefs3 each get their own AppPreferences instance for this activity.
        prefs = new AppPreferences(this);
        prefs3 = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        slideshowOptionsFree = resources_.getStringArray(R.array.slideshow_options_free);
        slideshowOptions = resources_.getStringArray(R.array.slideshow_options);
        cleanerScanner = PackageUtilBackground.getInstance_(this);
        appLocker = ContextThemeHelper.create((Context) this);
        // Intent extras are read before restoreState, so values saved in the bundle win. For
        // example, an extra clickedPhotoPosition of 3 and a saved mSelectedPosition of 7 leave
        // clickedPosition at 7.
        setupActionBarIcon();
        restoreState(savedInstanceState);
        // configureWindow, configureVariables and initUncaughtHandler run only after both extras
        // and saved state are loaded, so they see the final field values.
        configureWindow();
        configureVariables();
        initUncaughtHandler();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has inflated the layout, so listeners can find its
        // views.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 there is no onBackPressed routing from the platform, so a first back
        // press (repeat count 0) is sent there by hand. The event still goes on to the superclass
        // afterwards.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views come from the swipe_photo_list layout, and configureViews runs only after
        // both fields are assigned.
        infoLayout = ((LinearLayout) hasViews.findViewById(R.id.v_view_pager_wrapper));
        pager = ((JazzyViewPager) hasViews.findViewById(R.id.v_view_pager));
        configureViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated before the superclass hook, so the superclass sees these items.
        getMenuInflater().inflate(R.menu.swipe_photo_list_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        boolean superResult = true;
        // The superclass gets the item first; the switch runs only when the superclass declines
        // it.
        if (!super.onOptionsItemSelected(item)) {
            superResult = false;

            switch (item.getItemId()) {
                case android.R.id.home:
                    onHomeClicked();
                    break;
                case R.id.slideshow:
                    onSlideshowClicked();
                    break;
                case R.id.unpin:
                    onUnpinClicked();
                    break;
                case R.id.pin:
                    onPinClicked(item);
                    break;
                default:
                    result = false;
                    break;
            }
        }

        // Returns true when either side handled the item. Only an id that the superclass declined
        // and no case matched returns false.
        return result || superResult;
    }

    /**
     * Reads the opening intent's extras. Each key is applied only when present, so a missing key
     * leaves that field's current value.
     */
    private void setupActionBarIcon() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("isLoadedAll")) {
                isLoadedAll = extras.getBoolean("isLoadedAll");
            }
            if (extras.containsKey("clickedPhotoPosition")) {
                clickedPosition = extras.getInt("clickedPhotoPosition");
            }

            if (extras.containsKey("belongToFolder")) {
                // The extra must hold a serialized Folder, or the cast throws.
                folder = (Folder) extras.getSerializable("belongToFolder");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras, so a replacement intent updates isLoadedAll, clickedPosition and
        // folder.
        setupActionBarIcon();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The keys written here must match those read in restoreState, or the value is lost when
        // the activity is recreated.
        savedInstanceState.putLong("mLeaveTime", savedElapsedMs);
        savedInstanceState.putBoolean("mIsVisible", isForeground);
        // The whole photo list is stored in the bundle as one Serializable value.
        savedInstanceState.putSerializable("mPhotos", photos);
        savedInstanceState.putInt("mSlideshowInterval", slideshowDelay);
        savedInstanceState.putSerializable("mFolder", folder);
        savedInstanceState.putBoolean("mIsLoadedAll", isLoadedAll);
        savedInstanceState.putBoolean("mIsPined", pinned);
        savedInstanceState.putSerializable("mDefaultViewPagerTransitionEffect", transitionEffect);
        savedInstanceState.putInt("mSelectedPosition", clickedPosition);
        savedInstanceState.putSerializable("mDefaultSlideshowTransitionEffect", slideshowEffect);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so the fields keep what init_ and the extras gave
        // them.
        if (savedInstanceState != null) {
            savedElapsedMs = savedInstanceState.getLong("mLeaveTime");
            isForeground = savedInstanceState.getBoolean("mIsVisible");
            // The cast is unchecked; the bundle must hold the ArrayList that onSaveInstanceState
            // put there.
            photos = (ArrayList<Photo>) savedInstanceState.getSerializable("mPhotos");
            slideshowDelay = savedInstanceState.getInt("mSlideshowInterval");
            folder = (Folder) savedInstanceState.getSerializable("mFolder");
            isLoadedAll = savedInstanceState.getBoolean("mIsLoadedAll");
            pinned = savedInstanceState.getBoolean("mIsPined");
            transitionEffect = (JazzyViewPager.TransitionEffect) savedInstanceState.getSerializable("mDefaultViewPagerTransitionEffect");
            clickedPosition = savedInstanceState.getInt("mSelectedPosition");
            slideshowEffect = (JazzyViewPager.TransitionEffect) savedInstanceState.getSerializable("mDefaultSlideshowTransitionEffect");
        }
    }

    @Override
    public void showToastResId(final int resId) {
        // On the main thread the superclass runs immediately; from any other thread the call is
        // posted, so the toast is always shown from the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToastResId(resId);
        } else {
            handler_.post(new PhotoSwipeShowToastResIdRunnable(this, resId));
        }
    }

    @Override
    public void showSdcardCleanerApps(final ArrayList<AppInfo> apps) {
        // Unlike showToast, this always posts, even from the main thread, so it runs only after
        // the current UI work finishes.
        handler_.post(new PhotoSwipeShowSdcardCleanerAppsRunnable(this, apps));
    }

    @Override
    public void showStickyMessage(final CharSequence message, final long delay, final View.OnClickListener listener) {
        handler_.post(new PhotoSwipeShowStickyMessageRunnable(this, message, delay, listener));
    }

    @Override
    public void showToast(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message);
        } else {
            handler_.post(new PhotoSwipeShowToastRunnable(this, message));
        }
    }

    @Override
    public void showBlockingProgressDialog(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBlockingProgressDialog(message);
        } else {
            handler_.post(new PhotoSwipeShowBlockingProgressDialogRunnable(this, message));
        }
    }

    @Override
    public void dismissBlockingProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissBlockingProgress();
        } else {
            handler_.post(new PhotoSwipeDismissBlockingProgressRunnable(this));
        }
    }

    @Override
    public void endSlideshow() {
        handler_.post(new PhotoSwipeEndSlideshowRunnable(this));
    }

    @Override
    public void showActionBarAndScheduleHide() {
        handler_.post(new PhotoSwipeShowActionBarAndScheduleHideRunnable(this));
    }

    @Override
    public void showAppMsg(final String message) {
        handler_.post(new PhotoSwipeShowAppMsgRunnable(this, message));
    }

    @Override
    public void showSlideshowEffectOption() {
        handler_.post(new PhotoSwipeShowSlideshowEffectOptionRunnable(this));
    }

    @Override
    public void startSlideshow() {
        // Moves the superclass startSlideshow off the main thread by handing a task to
        // BackgroundExecutor.
        BackgroundExecutor.execute(new PhotoSwipeStartSlideshowTask(this, "", 0, ""));
    }

    @Override
    public void checkSdcardCleanerApps() {
        BackgroundExecutor.execute(new PhotoSwipeCheckSdcardCleanerAppsTask(this, "", 1000, ""));
    }

    @Override
    public void recordMissingFiles(final boolean ignoreMissingCfg) {
        // The flag travels inside the task object, so it is still available when the task runs
        // later on a background thread.
        BackgroundExecutor.execute(new PhotoSwipeRecordMissingFilesTask(this, "", 0, "", ignoreMissingCfg));
    }

    @Override
    public void cleanUpLibrary() {
        BackgroundExecutor.execute(new PhotoSwipeCleanUpLibraryTask(this, "", 0, ""));
    }

    @Override
    public void cleanupMemCaches() {
        BackgroundExecutor.execute(new PhotoSwipeCleanupMemCachesTask(this, "", 0, ""));
    }

    /**
     * These private methods call the superclass versions directly. A runnable that called the
     * public override instead would, for the always-posting methods such as endSlideshow, post
     * itself again without end.
     */
    private void superShowStickyMessage(CharSequence message, long delay, View.OnClickListener listener) {
        super.showStickyMessage(message, delay, listener);
    }

    private void superShowSdcardCleanerApps(ArrayList apps) {
        super.showSdcardCleanerApps(apps);
    }

    private void superRecordMissingFiles(boolean ignoreMissingCfg) {
        super.recordMissingFiles(ignoreMissingCfg);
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

    private void superEndSlideshow() {
        super.endSlideshow();
    }

    private void superShowActionBarAndScheduleHide() {
        super.showActionBarAndScheduleHide();
    }

    private void superShowBlockingProgressDialog(String message) {
        super.showBlockingProgressDialog(message);
    }

    private void superShowSlideshowEffectOption() {
        super.showSlideshowEffectOption();
    }

    private void superShowAppMsg(String message) {
        super.showAppMsg(message);
    }

    private void superStartSlideshow() {
        super.startSlideshow();
    }

    private void superCheckSdcardCleanerApps() {
        super.checkSdcardCleanerApps();
    }

    private void superCleanUpLibrary() {
        super.cleanUpLibrary();
    }

    private void superCleanupMemCaches() {
        super.cleanupMemCaches();
    }

}
