/*
 * A full-screen photo viewer that pages through a folder's photos and can run a timed slideshow.
 * startWithAnimation hands the photo list over through a static field that configureVariables
 * picks up; the position, folder and loaded flag travel as intent extras. The slideshow runs as a
 * background loop that posts a tick event each interval, and the main-thread handler advances the
 * pager, wrapping to the first photo. Starting a slideshow swaps the pager's private scroller for
 * a slow one and sets the slideshow effect. Ending it restores the saved scroller and the standard
 * effect, deferred until the pager rests if a swipe is under way. The action bar overlays the
 * image and hides four seconds after being shown unless pinned.
 */
package com.elrerex.app.privacygallery;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.elrerex.app.imaging.AutoLockTimer;
import com.elrerex.app.imaging.FolderThumbLoader;
import com.elrerex.app.imaging.LargeImageLoader;
import com.elrerex.app.imaging.PlainThumbLoader;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.app.privacygallery.model.Photo;
import com.elrerex.app.privacygallery.widget.SlowScroller;
import com.elrerex.tool.ads.ThreadUtil;
import com.elrerex.tool.ads.TrackerUtil;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.colureapp.privacygallery.R;
import com.devspark.appmsg.AppMsg;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.jfeinstein.jazzyviewpager.JazzyViewPager.TransitionEffect;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.swipe_photo_list)
@OptionsMenu({ R.menu.swipe_photo_list_menu })
public class PhotoSwipeActivity extends PgActivity {
    private static final String TAG = "PhotoSwipeActivity";

    // The main-thread handler for the delayed action bar hide; it is created in
    // configureVariables, before hideActionBar, showActionBarAndScheduleHide or onDestroy can use
    // it.
    private Handler handler2;

    // photos handed over by startWithAnimation to the next created activity
    private static ArrayList<Photo> sharedPhotos = null;
    @ViewById
    JazzyViewPager pager;
    @ViewById
    LinearLayout infoLayout;
    // The page on screen: seeded from the intent, kept across recreation, and updated by
    // PageChangeListener on each selection.
    @Extra(value = "clickedPhotoPosition")
    @InstanceState int clickedPosition;
    // Not an intent extra: it is filled from sharedPhotos at launch, otherwise it comes from saved
    // state.
    @InstanceState ArrayList<Photo> photos;
    @Extra(value = "belongToFolder")
    @InstanceState Folder folder;
    @Extra(value = "isLoadedAll")
    @InstanceState boolean isLoadedAll;
    // While true, the action bar stays visible; configureVariables seeds it from the saved
    // preference.
    @InstanceState boolean pinned;
    // Set to DRAGGING on any scroll and back to SETTLING when the pager goes idle; onSlideshowEnd
    // ends at once only in SETTLING.
    protected int pageScrollState = ViewPager.SCROLL_STATE_SETTLING;

    private MenuItem pinItem;
    private MenuItem unpinItem;

    // Seconds between slides, read from preferences when the slideshow menu item is chosen.
    @InstanceState
    int slideshowDelay;
    @InstanceState
    TransitionEffect transitionEffect;
    @InstanceState
    TransitionEffect slideshowEffect;
    @StringArrayRes(R.array.slideshow_options)
    String[] slideshowOptions;
    @StringArrayRes(R.array.slideshow_options_free)
    String[] slideshowOptionsFree;
    @Pref
    AppPreferences prefs3;

    private AppMsg messageCrouton;

    private PhotoPagerAdapter adapter;
    // The pager's own scroller, captured after views are set up so that restoreScroller can undo
    // the slideshow's slow scroller.
    private Scroller savedScroller;

    // Indexed by the effect option saved from the dialog, so its order has to line up with the
    // dialog's list entries.
    TransitionEffect[] effects = { TransitionEffect.FlipHorizontal, TransitionEffect.ZoomIn, TransitionEffect.Tablet };
    TransitionEffect[] allEffects = new TransitionEffect[] { TransitionEffect.Tablet, TransitionEffect.CubeIn,
            TransitionEffect.CubeOut, TransitionEffect.FlipVertical, TransitionEffect.FlipHorizontal,
            TransitionEffect.Stack, TransitionEffect.ZoomIn, TransitionEffect.ZoomOut, TransitionEffect.RotateUp,
            TransitionEffect.RotateDown, TransitionEffect.Accordion };

    // Written on the UI thread and read by the background loop, hence volatile; clearing it stops
    // the loop at its next wake-up.
    protected volatile boolean slideshowOn = false;

    @AfterInject
    void configureWindow() {
        AppLogger.debug(TAG, "configureWindow");
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        ActionBar actionBar = this.getActionBar();
        Drawable background = this.getResources().getDrawable(R.drawable.overlay_actionbar_bg_black);
        actionBar.setBackgroundDrawable(background);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @AfterInject
    void configureVariables() {

        AppLogger.debug(TAG, "configureVariables");

        TrackerUtil.sendEvent(this, "screen", TAG, 1L);

        // Takes the handed-over list once and clears the static, so no later instance picks up the
        // same list.
        if (sharedPhotos != null){
            this.photos = sharedPhotos;
            sharedPhotos = null;
        }

        transitionEffect = TransitionEffect.Standard;

        slideshowEffect = TransitionEffect.ZoomIn;

        handler2 = new Handler();

        slideshowOn = false;

        pinned = prefs3.getSwipeViewActionbarPinned().get();

        // Runs on a background thread and frees the memory held by the thumbnail loaders before
        // full-size images load.
        cleanupMemCaches();
    }

    @Background
    void cleanupMemCaches() {
        AppLogger.debug(TAG, "cleanupMemCaches");
        // Each initialised loader is stopped and emptied in turn; if one throws, the error is
        // logged and the loaders after it are skipped.
        try {
            PlainThumbLoader plainThumbLoader = PlainThumbLoader.getInstance();
            if (plainThumbLoader.isInited()) {
                plainThumbLoader.stop();
                plainThumbLoader.clearMemoryCache();
            }
            FolderThumbLoader folderThumbLoader = FolderThumbLoader.getInstance(this);
            if (folderThumbLoader.isInited()) {
                folderThumbLoader.stop();
                folderThumbLoader.clearMemoryCache();
            }
            FolderThumbLoader folderThumbSecondaryLoader = FolderThumbLoader.getSecondaryInstance(this);
            if (folderThumbSecondaryLoader.isInited()) {
                folderThumbSecondaryLoader.stop();
                folderThumbSecondaryLoader.clearMemoryCache();
            }
        } catch (Throwable ignored) {
            AppLogger.errorWithThrowable(TAG, "Clean memory cache of all image loaders", ignored);
        }

    }

    @AfterViews
    void configureViews() {

        AppLogger.debug(TAG, "configureViews");

        setupActionBarIcon();

        this.messageCrouton = AppMsg.makeText(this, "", new AppMsg.Style(3000, R.color.info))
                .setLayoutGravity(UiUtil.getMaxScreenDimension(this));

        adapter = new PhotoPagerAdapter(this, pager);
        this.pager.setAdapter(adapter);
        this.pager.setFadeEnabled(true);
        // The pager opens on the tapped photo; the change listener is attached afterwards, so this
        // jump reports no selection.
        this.pager.setCurrentItem(clickedPosition);
        this.pager.setOnPageChangeListener(new PageChangeListener(this));
        // Runs after the adapter is set and before any slideshow swaps scrollers, so the pager's
        // own scroller is the one saved.
        backupScrollerForViewPager();

        if (slideshowOn == false) {
            showActionBarAndScheduleHide();
        } else {
            AppLogger.debug(TAG, "slide show is still on...");
            startSlideshowEffect();
        }

    }

    private void setupActionBarIcon() {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }

        // A visible folder gets the visible tab icon; a null or hidden folder gets the invisible
        // one.
        actionBar.setIcon(folder != null && folder.visible ? R.drawable.ic_tab_visible : R.drawable.ic_tab_invisible);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    @UiThread
    void showAppMsg(String message) {
        AppLogger.debug(TAG, "showAppMsg " + message);
        messageCrouton.setText(message);
        messageCrouton.show();
    }

    private void backupScrollerForViewPager() {
        // Reads ViewPager's private mScroller field by reflection; if that fails, the error is
        // reported and logged and savedScroller stays unset.
        try {
            Class viewpager = ViewPager.class;
            // the pager's private scroller field
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            savedScroller = (Scroller) scroller.get(pager);
        } catch (Throwable e) {
            CrashReporter.reportError("backupScrollerForViewPager", e);
            AppLogger.errorThrowable(TAG, e);
        }
    }

    void applySlideshowScroller() {
        // Replace the pager's scroller with one of a fixed duration
        try {
            Class viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            SlowScroller slowScroller = new SlowScroller(
                    this,
                    new DecelerateInterpolator());
            slowScroller.duration = 500;
            scroller.set(pager, slowScroller);
        } catch (Throwable ignored) {
            AppLogger.errorThrowable(TAG, ignored);
        }
    }

    // Returns the pager to the standard effect and re-selects the current page.
    void applyTransitionEffect() {
        pager.setTransitionEffect(transitionEffect);
        pager.setCurrentItem(clickedPosition);
    }

    void restoreScroller() {
        try {
            Class viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(pager, savedScroller);
        } catch (Throwable ignored) {
            AppLogger.errorThrowable(TAG, ignored);
        }
    }

    @OptionsItem(android.R.id.home)
    void onHomeClicked() {
        this.finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        pinItem = menu.findItem(R.id.pin);
        pinItem.setVisible(pinned == false);

        unpinItem = menu.findItem(R.id.unpin);
        unpinItem.setVisible(pinned);

        return true;
    }

    @OptionsItem(R.id.pin)
    void onPinClicked(MenuItem item) {
        AppLogger.debug(TAG, "menu_pin clicked");
        // Saves the choice first so later launches start pinned; no hide is scheduled, and a
        // pending one does nothing because HideActionBarRunnable checks pinned.
        prefs3.getSwipeViewActionbarPinned().put(true);
        pinned = true;
        pinItem.setVisible(false);
        unpinItem.setVisible(true);
    }

    @OptionsItem(R.id.unpin)
    void onUnpinClicked() {
        AppLogger.debug(TAG, "menu_unpin clicked");
        prefs3.getSwipeViewActionbarPinned().put(false);
        pinned = false;
        pinItem.setVisible(true);
        unpinItem.setVisible(false);
        // Unpinning shows the bar and restarts the four-second hide.
        showActionBarAndScheduleHide();
    }

    @OptionsItem(R.id.slideshow)
    void onSlideshowClicked() {
        AppLogger.debug(TAG, "menu_slideshow clicked");
        // The loop re-reads this value before every wait.
        slideshowDelay = prefs3.getSlideshowInterval().get();
        showSlideshowEffectOption();
        TrackerUtil.sendEvent(this, "menu_photoswipe", "slideshow", 0L);
    }

    @UiThread
    void showSlideshowEffectOption() {

        AppLogger.debug(TAG, "showSlideshowEffectOption");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Pre-checks the saved option. Tapping an item saves it immediately, but only OK starts
        // the slideshow; dismissing the dialog keeps the new choice without starting.
        builder.setSingleChoiceItems(
                slideshowOptionsFree,
                prefs3.getSlideshowEffectOption().get(),
                new EffectChoiceListener(this));
        builder.setPositiveButton(android.R.string.ok, new EffectConfirmListener(this));

        builder.create().show();

    }

    // Sets the slow scroller and the slideshow effect, then hides the bar, which also cancels any
    // pending hide.
    void startSlideshowEffect() {
        applySlideshowScroller();
        pager.setTransitionEffect(slideshowEffect);
        hideActionBar();
    }

    @Background
    void startSlideshow() {

        // The class lock is held for the whole loop, so two loops never run at once, even across
        // instances. A call that finds slideshowOn already true returns at once, without waiting
        // for the lock; a call that waits keeps its flag set, so the loop it waits on runs on.
        if (slideshowOn == false) {
            slideshowOn = true;
        } else {
            AppLogger.error(TAG, "Slide show is already on. skip.");
            return;
        }
        synchronized (PhotoSwipeActivity.class) {
            AppLogger.debug(TAG, "startSlideshow w/" + slideshowDelay);
            int oneSec = 1000;
            while (slideshowOn) {
                // For example, a delay of 3 waits 3000 ms; a delay of 0 gives a zero-length wait.
                ThreadUtil.sleep(slideshowDelay * oneSec);
                // Checks again after waking, so an end that comes during the wait posts no further
                // tick.
                if (slideshowOn == false) {
                    AppLogger.debug(TAG, "exit w/mSlideShowIsOn " + slideshowOn);
                    return;
                }
                // The tick goes through the event bus so that the page change runs on the main
                // thread.
                EventBus.getDefault().post(new SlideshowTickEvent());
            }
        }
    }

    public void onEventMainThread(SlideshowTickEvent event) {
        // Animates to the next page; the selection that follows updates clickedPosition, which the
        // next tick builds on.
        pager.setCurrentItem(getNextPosition(), true);
    }

    private int getNextPosition() {
        // Wraps to the start: with 5 photos, position 4 gives 5 >= 5, so 0; with no photos, 1 >= 0
        // also gives 0.
        int position = clickedPosition + 1;
        if (position >= getPhotos().size())
            position = 0;
        return position;
    }

    public static void startWithAnimation(
            Activity activity,
            View targetView,
            Bitmap sharedImageBitmap,
            int clickedPhotoPosition,
            ArrayList<MediaFile> photos2,
            Folder belongToFolder,
            boolean isLoadedAll) {

        // Does nothing, without any message, for a negative position or a missing list or folder.
        if (clickedPhotoPosition < 0 ||
                photos2 == null ||
                belongToFolder == null) {
            return;
        }

        AppLogger.debug(TAG, "showWithAnim >> clickedPhotoPosition" + clickedPhotoPosition + ", photos #: " + photos2.size() + ", belongToFolder:" + belongToFolder + ", isLoadedAll:" + isLoadedAll + ", sourceThumb:" + sharedImageBitmap);
        AutoLockTimer.requestSkipLock(activity);
        Intent intent = new Intent(activity, PhotoSwipeActivity_.class);
        intent.putExtra("clickedPhotoPosition", clickedPhotoPosition);

        // The list goes through a static field instead of the intent, and entries that are not
        // Photo are dropped.
        sharedPhotos = toPhotos(photos2);
        intent.putExtra("belongToFolder", belongToFolder);
        intent.putExtra("isLoadedAll", isLoadedAll);

        // Scales up from the tapped thumbnail's bitmap at offset 0,0 in the target view;
        // overridePendingTransition(0, 0) then turns off the default transition.
        activity.startActivity(intent, ActivityOptions.makeThumbnailScaleUpAnimation(targetView, sharedImageBitmap, 0, 0).toBundle());

        activity.overridePendingTransition(0, 0);
    }

    private static ArrayList<Photo> toPhotos(ArrayList<MediaFile> photos2) {
        ArrayList<Photo> photos = new ArrayList<Photo>();
        for (int i = 0; i < photos2.size(); i++) {
            MediaFile p = photos2.get(i);
            if (p instanceof Photo) {
                photos.add((Photo) p);
            }
        }
        return photos;
    }

    public ArrayList<Photo> getPhotos() {
        // Never returns null, so the adapter count and the tick wrap work before photos arrive;
        // the empty list is new on each call.
        if (photos == null) {
            return new ArrayList<Photo>();
        }
        return photos;
    }

    // Built while the instance is being constructed; the runnable only stores the activity and
    // reads pinned when it runs.
    private Runnable hideRunnable = new HideActionBarRunnable(this);

    public void hideActionBar() {
        getActionBar().hide();
        // Hides the bar now and cancels any scheduled hide, so a late hide cannot fire during a
        // slideshow.
        handler2.removeCallbacks(hideRunnable);
    }

    public boolean isActionBarShowing() {
        return getActionBar().isShowing();
    }

    @UiThread
    void showActionBarAndScheduleHide() {

        getActionBar().show();
        // Cancelling first means repeated calls restart the four-second countdown instead of
        // stacking several hides.
        handler2.removeCallbacks(hideRunnable);
        handler2.postDelayed(hideRunnable, 4000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.debug(TAG, "onCreate");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        AppLogger.debug(TAG, "onDestroy");
        // The background loop stops at its next wake-up; a pending bar hide is dropped.
        slideshowOn = false;
        handler2.removeCallbacks(hideRunnable);
        LargeImageLoader.release();
        super.onDestroy();
    }

    boolean endPending = false;

    // An end requested mid-scroll is deferred. PageChangeListener completes it when the pager
    // next comes to rest.
    void onSlideshowEnd() {
        AppLogger.debug(TAG, "onSlideshowEnd");
        if (pageScrollState == ViewPager.SCROLL_STATE_SETTLING) {
            endSlideshow();
        } else {
            endPending = true;
        }
    }

    @UiThread
    void endSlideshow() {
        AppLogger.debug(TAG, "endSideShow");
        if (slideshowOn == true) {
            slideshowOn = false;
            restoreScroller();
            applyTransitionEffect();
            showAppMsg(getString(R.string.slideshow_exit));
            showActionBarAndScheduleHide();
        }
    }

    @Override
    public void onBackPressed() {
        // During a slideshow, back only ends the slideshow; a second press then leaves the screen.
        if (slideshowOn) {
            AppLogger.debug(TAG, "back key pressed, exit slideshow.");
            onSlideshowEnd();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
