/*
 * Shows the folders of one media type in a grid, either those the gallery can see or those the app
 * keeps hidden, and drives hiding, unhiding and renaming them. setupViews wires the tabs and grid,
 * asks for the lock, starts a series of background housekeeping tasks and then loads folders.
 * Loading runs on a background thread through loadFoldersNow, which replaces the shared folders
 * list and then has the UI thread refresh the adapter and choose between the loading, empty and
 * grid views. Every hide, unhide, recover or rename ends in reloadFolders and a snackbar, and sets
 * preference flags that onResume reads on other screens' return to decide between a full reload
 * and a redraw. Progress from long operations reaches the screen through the onEventMainThread
 * handlers.
 */
package com.elrerex.app.privacygallery;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Environment;
import android.os.RemoteException;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.colureapp.privacygallery.R;
import com.devspark.appmsg.AppMsg;
import com.elrerex.app.imaging.AutoLockTimer;
import com.elrerex.app.imaging.DialogHelper;
import com.elrerex.app.imaging.FolderThumbLoader;
import com.elrerex.app.imaging.ScrollLoadListener;
import com.elrerex.app.imaging.ShowcaseHelper;
import com.elrerex.app.imaging.SystemUtil;
import com.elrerex.app.privacygallery.dao.ConfigureDao;
import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.privacygallery.dao.MediastoreImageDao;
import com.elrerex.app.privacygallery.dao.MediastoreVideoDao;
import com.elrerex.app.privacygallery.license.LicenseManager;
import com.elrerex.app.privacygallery.license.LicenseServiceConnection;
import com.elrerex.app.privacygallery.lock.LockHelper;
import com.elrerex.app.privacygallery.lock.NumLockManager;
import com.elrerex.app.privacygallery.media.FileException;
import com.elrerex.app.privacygallery.media.FileIoException;
import com.elrerex.app.privacygallery.media.FileOpException;
import com.elrerex.app.privacygallery.media.FolderException;
import com.elrerex.app.privacygallery.media.HideFolderManager;
import com.elrerex.app.privacygallery.media.StatusMessage;
import com.elrerex.app.privacygallery.media.StorageException;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.rating.RatingHelper;
import com.elrerex.service.query.aidl.DataQueryService;
import com.elrerex.tool.ads.TrackerUtil;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.elrerex.tool.log.TraceLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.UiThread.Propagation;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The main screen: the visible (gallery) and invisible (hidden) folders of the chosen media type,
 * hiding, unhiding and renaming a selection of them, behind the lock.
 */
@EActivity(R.layout.folder_list)
@OptionsMenu(R.menu.folder_list_menu)
public class FolderListActivity extends PgActivity {

    /**
     * Log tag, also given to the auto-lock timer in setupViews so its records name this screen.
     */
    private static final String TAG = "FolderListActivity";
    /** The companion app that serves the Picasa albums. */
    static final String PT_PACKAGE = "example.colorfullife";
    /**
     * Intent action resolved into an explicit intent to bind the companion app's DataQueryService
     * in loadPicasaAlbums.
     */
    static final String DATA_QUERY_ACTION = "com.elrerex.service.query.aidl.DataQueryService";

    /** Static: it holds across the screens of one process until the app is quit or locks again. */
    static boolean isUnlocked = false;

    /**
     * A second preference store, used for the change flags that onResume and the hide and unhide
     * paths read and write.
     */
    @Pref
    AppPreferences prefs4;
    @Bean
    RatingHelper ratingHelper;
    @Extra("mediaType")
    String extraMediaType;
    @Extra("show")
    String extraVisibility;

    @ViewById(R.id.v_content_wrapper)
    FrameLayout contentFrame;
    @ViewById(R.id.v_grid_view)
    GridView folderGrid;
    @ViewById(R.id.v_app_container)
    ViewGroup mainContainer;
    @ViewById(R.id.v_content_container)
    ViewGroup snackbarParent;
    @ViewById(R.id.v_no_items)
    View emptyView;
    @ViewById(R.id.v_loading)
    View loadingView;

    @InstanceState
    boolean showVisible = true;
    /**
     * Unread count last written to the badge; saved with instance state.
     */
    @InstanceState
    int lastUnreadCount;
    /**
     * Shared list behind the adapter and the selection positions; it is replaced wholesale by each
     * load and never edited in place here, so positions in selectedPositions refer to whatever
     * list is current.
     */
    @InstanceState
    ArrayList<Folder> folders;
    /**
     * Set once checkFolderFiles has run; being saved with instance state, it keeps the fix from
     * running again after a rotation.
     */
    @InstanceState
    boolean invisibleFoldersFixed;
    /**
     * -1 means not yet chosen, which is how setupViews tells a fresh start from a restored one; a
     * restored screen keeps its saved type instead of reading the intent extra again.
     */
    @InstanceState
    int mediaType = -1;

    /** True while the selection action mode is open. */
    boolean inActionMode = false;
    GestureDetector gestureDetector;
    View visibleTab;
    View invisibleTab;
    View visibleUnderline;
    View invisibleUnderline;
    TextView unreadBadge;
    EditText renameEditText;
    /**
     * Written by the service connection callback and read by the background loader, hence
     * volatile.
     */
    volatile DataQueryService dataQueryService;
    /**
     * Monitor the background loader waits on, for at most 5 seconds, while the data service is
     * being bound.
     */
    final Object connectionLock = new Object();

    private FolderGridAdapter adapter;
    private ActionMode actionMode;
    /**
     * Grid positions of selected folders, with no duplicates; removal goes by value, not by index.
     */
    private final ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * True only while loadFoldersNow runs, so updateStatusView can show the spinner instead of the
     * empty view.
     */
    private boolean isLoading;
    private ServiceConnection licenseConnection;
    private ServiceConnection dataConnection;
    /**
     * Non-null only between the first progress event of an operation and the one that reaches 100.
     */
    private ProgressDialog progressPercentDialog;
    /**
     * Stops askForLock from prompting twice on the same screen instance.
     */
    private boolean lockAsked;

    /**
     * Creates the list on first use, so callers never see null, even when no state was restored
     * and no load has finished yet.
     */
    public ArrayList<Folder> getFolders() {
        if (folders == null) {
            folders = new ArrayList<>();
        }
        return folders;
    }

    @AfterViews
    void setupViews() {
        // From here the order matters: mediaType and showVisible must be settled before styling
        // and the action bar, and the tab views must be found before updateTabUnderlines and
        // updateUnreadBadge use them.
        getAutoLockTimer().setTagName(TAG);
        if (mediaType < 0) {
            // Only on a fresh start: a missing or malformed extra falls back to the saved media
            // filter preference.
            mediaType = parseMediaType(extraMediaType, prefs.getMediaFilterOption().get());
            if (extraVisibility != null) {
                // Only "false" or "invisible", in any letter case, open the hidden tab; any other
                // value opens the visible one.
                showVisible = !("false".equalsIgnoreCase(extraVisibility) || "invisible".equalsIgnoreCase(extraVisibility));
            }
        }
        styleGroup(mainContainer, mediaType);
        updateActionBar();

        visibleTab = findViewById(R.id.v_tab_visible);
        invisibleTab = findViewById(R.id.v_tab_invisible);
        visibleUnderline = findViewById(R.id.v_tab_visible_underline);
        invisibleUnderline = findViewById(R.id.v_tab_invisible_underline);
        unreadBadge = (TextView) findViewById(R.id.v_unread_badge);
        visibleTab.setOnClickListener(new VisibleTabClickListener(this));
        invisibleTab.setOnClickListener(new InvisibleTabClickListener(this));
        updateTabUnderlines(false);
        updateUnreadBadge();

        // One preferred thumbnail length sets both the adapter's cell size and the grid column
        // width, and AUTO_FIT then fits as many columns as the width allows.
        int thumbSize = getResources().getDimensionPixelSize(R.dimen.folder_thumb_pref_length);
        adapter = new FolderGridAdapter(this, thumbSize);
        folderGrid.setColumnWidth(thumbSize);
        folderGrid.setNumColumns(GridView.AUTO_FIT);
        folderGrid.setAdapter(adapter);
        folderGrid.setOnItemClickListener(new GridItemClickListener(this));
        folderGrid.setOnItemLongClickListener(new GridItemLongClickListener(this));
        gestureDetector = new GestureDetector(this, new FolderGestureListener(this));
        folderGrid.setOnTouchListener(new GridTouchListener(this));
        folderGrid.setOnScrollListener(new ScrollLoadListener(FolderThumbLoader.getInstance(this), false, true, null));

        // The lock prompt comes before the housekeeping tasks; those are @Background methods, so
        // each call only queues its work and returns at once.
        askForLock();

        checkSdcardState();
        initAnalytics();
        checkFirstLogin();
        bindLicenseService();
        startMediaRemovalService();
        cleanupTempFiles();
        repairConfigFiles();
        checkVisitInterval();
        checkAndSendStatus();
        runPendingActions();

        // A restored list is shown as it is; only an empty one, whether new or restored empty,
        // triggers a background load.
        if (getFolders().isEmpty()) {
            loadFolders();
        } else {
            notifyFoldersChanged();
        }
        showInvisibleShowcase();
    }

    private static int parseMediaType(String extra, int fallback) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so a missing extra also gets the fallback. A number outside TYPE_IMG to
            // TYPE_PICASA is replaced too.
            int type = Integer.parseInt(extra);
            return type >= Folder.TYPE_IMG && type <= Folder.TYPE_PICASA ? type : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Without a secret the user makes one; with one, it is asked for. Once per screen until it
     * is answered.
     */
    void askForLock() {
        // A static isUnlocked skips the prompt on every screen in the process once any of them has
        // been unlocked.
        if (isUnlocked || lockAsked) {
            return;
        }
        lockAsked = true;
        if (prefs.getLockType().get() == 1) {
            // A negative saved number means none is stored yet: the user sets one up, and the
            // screen counts as unlocked straight away.
            if (prefs.getSavedNumLock().get() < 0) {
                NumLockManager.setupNumLock(this);
                isUnlocked = true;
            } else {
                NumLockManager.checkNumLock(this, new FolderListLockCallback(this));
            }
        } else if (prefs.getSavedPattern().get().isEmpty()) {
            LockHelper.setupPatternLock(this);
        } else {
            LockHelper.checkPatternLock(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each ignores the results that are not its own request's.
        LockHelper.handleActivityResult(requestCode, resultCode, data, new FolderListPasswordCallback(this));
        LockHelper.handleActivityResult(requestCode, resultCode, data, new FolderListLockCallback(this));
        // The superclass gets the result after both lock handlers have seen it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is cleared before its action so the work runs only once per change. A full
        // reload makes a redraw unneeded, hence else-if; the unread flag is checked on its own.
        if (prefs4.getChangeOfFolderListOccured().get()) {
            prefs4.getChangeOfFolderListOccured().put(false);
            reloadFolders();
        } else if (prefs4.getChangeOfFolderListItemPropertyOccured().get()) {
            prefs4.getChangeOfFolderListItemPropertyOccured().put(false);
            notifyFoldersChanged();
        }
        if (prefs4.getChangeOfUnreadTotalCountOccured().get()) {
            prefs4.getChangeOfUnreadTotalCountOccured().put(false);
            updateUnreadBadge();
        }
    }

    @Override
    protected void onDestroy() {
        // Both connections are set only when a bind was attempted, so null means there is nothing
        // to unbind.
        if (licenseConnection != null) {
            unbindService(licenseConnection);
        }
        if (dataConnection != null) {
            unbindService(dataConnection);
        }
        // Only a real finish drops the unlock; a rotation also destroys the activity but must not
        // ask for the lock again.
        if (isFinishing()) {
            isUnlocked = false;
        }
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int[] filters = {R.id.media_image, R.id.media_video, R.id.media_picasa};
        // The checked item is chosen by mediaType's position in this array; a negative (unset)
        // value is clamped to the first entry.
        menu.findItem(filters[Math.max(0, mediaType)]).setChecked(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        // Cleared so enterActionMode starts a new mode next time instead of reusing a finished
        // one.
        actionMode = null;
        super.onActionModeFinished(mode);
    }

    // ---- events from the hiding work and the rating dialog

    public void onEventMainThread(StatusMessage statusMessage) {
        showHiddenFolderWarning(statusMessage);
        checkSdcardCleanerApps();
    }

    public void onEventMainThread(ProgressInfo info) {
        // A percent of zero or below starts a new operation: any old dialog is dismissed and a
        // fresh one is made. Later events only move the bar, and 100 or more closes it. For 0, 40,
        // 100 the dialog is created at 0, set to 40, then dismissed and cleared.
        if (info.percent <= 0 || progressPercentDialog == null) {
            if (progressPercentDialog != null) {
                progressPercentDialog.dismiss();
            }
            progressPercentDialog = new ProgressDialog(this);
            progressPercentDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressPercentDialog.setMax(100);
            progressPercentDialog.setCancelable(false);
            progressPercentDialog.setMessage(getString(R.string.pls_wait));
            progressPercentDialog.show();
        }
        progressPercentDialog.setProgress(info.percent);
        if (info.percent >= 100) {
            progressPercentDialog.dismiss();
            progressPercentDialog = null;
        }
    }

    public void onEventMainThread(OpWorkingEvent event) {
        if (progressPercentDialog != null) {
            // The verb follows the current tab: on the visible tab the work is hiding, on the
            // hidden tab it is unhiding.
            progressPercentDialog.setMessage((showVisible ? getString(R.string.hide) : getString(R.string.unhide))
                    + " \"" + event.fileName + "\"");
        }
    }

    public void onEventMainThread(TextHolder holder) {
        showBlockingProgressDialog(holder.text);
    }

    public void onEventMainThread(SpareHolder holder) {
        // This event ends a blocking operation, so the spinner goes away and the list is reloaded
        // to show its result.
        dismissBlockingProgress();
        reloadFolders();
    }

    // ---- folder list

    @Background
    void loadFolders() {
        loadFoldersNow();
    }

    @Background(delay = 100)
    void reloadFolders() {
        // The list is emptied first so updateStatusView shows the loading view rather than stale
        // folders during the 100 ms delay and the load.
        folders = new ArrayList<>();
        notifyFoldersChanged();
        loadFoldersNow();
    }

    private void loadFoldersNow() {
        // Runs on the calling thread; loadFolders and reloadFolders call it from a background
        // thread, while the view updates it asks for go to the UI thread.
        isLoading = true;
        updateStatusView();
        ArrayList<Folder> loaded = new ArrayList<>();
        try {
            if (mediaType == Folder.TYPE_PICASA) {
                loaded = loadPicasaAlbums();
            } else if (showVisible) {
                // The folder count is stored per media type in the preferences each time the
                // visible list loads.
                loaded = mediaType == Folder.TYPE_IMG ? MediaDao.listImageFolders(this) : MediaDao.listVideoFolders(this);
                if (mediaType == Folder.TYPE_IMG) {
                    prefs.getLastKnownNumOfImageFolders().put(loaded.size());
                } else {
                    prefs.getLastKnownNumOfVideoFolders().put(loaded.size());
                }
            } else {
                loaded = HideFolderManager.getInstance(this).getHideFolders(mediaType);
            }
        } catch (Throwable t) {
            AppLogger.errorThrowable(TAG, t);
            CrashReporter.reportError("load folders failed", t);
        } finally {
            // Runs on success and failure alike, so the spinner always ends and the list never
            // stays null or out of date.
            folders = loaded;
            isLoading = false;
            notifyFoldersChanged();
            // The filter tip shows only on the visible tab and only when something loaded.
            if (!loaded.isEmpty() && showVisible) {
                showFilterShowcase();
            }
        }
    }

    /**
     * The albums that the companion app serves, bound on first use. Without the companion the
     * install dialog shows, and with no album the sync dialog.
     */
    private ArrayList<Folder> loadPicasaAlbums() throws InterruptedException, RemoteException {
        ArrayList<Folder> albums = new ArrayList<>();
        // Binds only once: while the first bind is pending, dataConnection is already set, so
        // later loads skip straight to waiting.
        if (dataQueryService == null && dataConnection == null) {
            Intent intent = SystemUtil.createExplicitIntent(this, DATA_QUERY_ACTION);
            // A null intent means no app answers the action, so the install prompt is shown at
            // once.
            if (intent == null) {
                showInstallPtDialog();
                return albums;
            }
            dataConnection = new FolderServiceConnection(this);
            bindService(intent, dataConnection, Context.BIND_AUTO_CREATE);
        }
        synchronized (connectionLock) {
            // The wait happens only while the service is still null, checked under the lock; it
            // ends after 5 seconds at most, or earlier if the lock is notified.
            if (dataQueryService == null) {
                connectionLock.wait(5000);
            }
        }
        // Read once into a local so the null check and the query use the same reference even if
        // the connection drops meanwhile.
        DataQueryService service = dataQueryService;
        if (service == null) {
            showInstallPtDialog();
            return albums;
        }
        // The service returns the albums as JSON, decoded with Gson into Folder objects through a
        // TypeToken that keeps the generic list type.
        ArrayList<Folder> found = new Gson().fromJson(service.queryAlbums(),
                new TypeToken<ArrayList<Folder>>() { }.getType());
        if (found != null) {
            for (Folder album : found) {
                // Decoded albums are marked with the album media type and the current tab's
                // visibility before being listed.
                album.mediaType = Folder.TYPE_PICASA;
                album.visible = showVisible;
                albums.add(album);
            }
        }
        if (albums.isEmpty()) {
            showSyncPicasaAlert();
        }
        return albums;
    }

    @UiThread(propagation = Propagation.REUSE)
    void notifyFoldersChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateStatusView();
    }

    @UiThread(propagation = Propagation.REUSE)
    void updateStatusView() {
        // Loading only wins when there is nothing to show; a non-empty list stays visible during a
        // load.
        if (isLoading && getFolders().isEmpty()) {
            UiUtil.showOnlyChild(contentFrame, loadingView);
        } else if (getFolders().isEmpty()) {
            UiUtil.showOnlyChild(contentFrame, emptyView);
        } else {
            UiUtil.showOnlyChild(contentFrame, folderGrid);
        }
    }

    @Click(R.id.v_no_items)
    void onRefreshClick() {
        reloadFolders();
    }

    // ---- tabs

    @UiThread(propagation = Propagation.REUSE)
    void updateTabUnderlines(boolean hideIndicators) {
        // The tabs' selected state always follows showVisible; hideIndicators can hide both
        // underlines without changing which tab is selected.
        visibleTab.setSelected(showVisible);
        invisibleTab.setSelected(!showVisible);
        visibleUnderline.setVisibility(!hideIndicators && showVisible ? View.VISIBLE : View.INVISIBLE);
        invisibleUnderline.setVisibility(!hideIndicators && !showVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @UiThread
    void animateUnderline(boolean toInvisible) {
        View target = toInvisible ? invisibleUnderline : visibleUnderline;
        // Fades the target underline in from transparent to opaque over 200 ms; the listener
        // receives the direction for when the animation ends.
        ObjectAnimator slide = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        slide.setDuration(200);
        slide.addListener(new UnderlineAnimListener(this, toInvisible));
        slide.start();
    }

    @UiThread(propagation = Propagation.REUSE)
    void updateUnreadBadge() {
        int unread = prefs4.getUnreadCount().get();
        unreadBadge.setText(String.valueOf(unread));
        // Zero or a negative count hides the badge entirely instead of showing the number.
        unreadBadge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        lastUnreadCount = unread;
    }

    // ---- media filter

    @OptionsItem(R.id.media_image)
    void onImageFilterSelected(MenuItem item) {
        setMediaFilter(Folder.TYPE_IMG, item);
    }

    @OptionsItem(R.id.media_video)
    void onVideoFilterSelected(MenuItem item) {
        setMediaFilter(Folder.TYPE_VID, item);
    }

    @OptionsItem(R.id.media_picasa)
    void onPicasaFilterSelected(MenuItem item) {
        setMediaFilter(Folder.TYPE_PICASA, item);
        showPicasaShowcase();
    }

    private void setMediaFilter(int type, MenuItem item) {
        // The choice is saved as the default filter for the next fresh start, restyles the screen
        // and triggers a full reload.
        mediaType = type;
        prefs.getMediaFilterOption().put(type);
        item.setChecked(true);
        notifyMediaFilterChanged();
        reloadFolders();
    }

    @UiThread(propagation = Propagation.REUSE)
    void notifyMediaFilterChanged() {
        styleGroup(mainContainer, mediaType);
        updateActionBar();
        // Rebuilds the options menu so onPrepareOptionsMenu checks the item for the new type.
        invalidateOptionsMenu();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @UiThread(propagation = Propagation.REUSE)
    void updateActionBar() {
        UiUtil.updateActionBarBackground(this, null,
                Color.parseColor("#" + UiUtil.getActionBarSplitColor(mediaType)), null);
        UiUtil.setActionBarTitleFont(this);
    }

    @UiThread(delay = 200)
    void showFilterShowcase() {
        // Tip ids 101 to 105 keep each showcase apart from the others.
        ShowcaseHelper.showForResId(this, R.id.media_image, 101, getString(R.string.tip_filter_title), getString(R.string.tip_filter_msg));
    }

    @UiThread(delay = 200)
    void showPicasaShowcase() {
        ShowcaseHelper.showForResId(this, R.id.media_picasa, 102, getString(R.string.tip_picasa_title), getString(R.string.tip_picasa_msg));
    }

    @UiThread
    void showSyncPicasaAlert() {
        new AlertDialog.Builder(this).setMessage(R.string.sync_picasa)
                .setPositiveButton(R.string.ok, new FolderListLaunchListener(this))
                .setNegativeButton(R.string.cancel, new FolderListNoopListener(this)).create().show();
    }

    @UiThread(propagation = Propagation.REUSE)
    void showInstallPtDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.install_pt)
                .setPositiveButton(R.string.install, new PtInstallListener(this))
                .setNegativeButton(R.string.cancel, new FolderListDismissListener(this)).create().show();
    }

    /** Opens the companion app's store page. */
    static class PtInstallListener implements DialogInterface.OnClickListener {
        final FolderListActivity activity;

        PtInstallListener(FolderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            SystemUtil.openUrl(activity, "market://details?id=" + PT_PACKAGE);
        }
    }

    // ---- open a folder

    @Background
    void writeFolderRecord(Folder folder) {
        try {
            // Runs in the background and ignores failures, since a missing unread record does not
            // stop the folder from opening.
            ConfigureDao.getInstance().updateUnread(folder, folder.unread);
        } catch (Throwable t) {
            AppLogger.errorThrowable(TAG, t);
        }
    }

    void prepareToLeave() {
        AppLogger.debug(TAG, "leaving for another app");
    }

    // ---- selection and action mode

    @UiThread
    void enterActionMode() {
        // An already open mode is reused, so repeated long-presses only refresh its title.
        if (actionMode == null) {
            actionMode = startActionMode(new SelectionActionModeCallback(this));
        }
        updateActionModeTitle();
    }

    @UiThread
    void updateActionModeTitle() {
        if (actionMode == null) {
            return;
        }
        // Deselecting the last folder closes the mode instead of showing 0 of n.
        if (selectedPositions.isEmpty()) {
            actionMode.finish();
            return;
        }
        // The title reads selected count over list size; for 2 of 7 folders it is "2/7".
        actionMode.setTitle(selectedPositions.size() + "/" + getFolders().size());
        // Rebuilds the mode's menu so its items can follow the new selection.
        actionMode.invalidate();
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(Integer.valueOf(position));
    }

    public void setSelected(int position, boolean selected) {
        // Adding an already selected position is ignored, so each position appears once.
        if (selected && !isSelected(position)) {
            selectedPositions.add(position);
        } else if (!selected) {
            // Boxing with Integer.valueOf makes remove look for the value; remove(int) would take
            // out whatever sits at that index.
            selectedPositions.remove(Integer.valueOf(position));
        }
        updateActionModeTitle();
    }

    public void clearSelection() {
        selectedPositions.clear();
    }

    public ArrayList<Folder> getSelectedFolders() {
        ArrayList<Folder> selected = new ArrayList<>();
        for (int position : selectedPositions) {
            // Positions past the end of the current list, left from before a reload, are skipped.
            if (position < getFolders().size()) {
                selected.add(getFolders().get(position));
            }
        }
        return selected;
    }

    @UiThread
    void showPicasaLongPressShowcase() {
        ShowcaseHelper.showForView(this, findViewById(R.id.menu_hide), 103, getString(R.string.hide_selected_title),
                getString(R.string.hide_selected_msg, getString(R.string.hide), getString(R.string.invisible)));
    }

    // ---- hide

    @UiThread
    void confirmHide(ArrayList<Folder> selection) {
        String msg = getString(R.string.hide_selected);
        // The copy warning is added only when the media-delete check and the copy check both hold
        // for this selection.
        if (HideFolderManager.isMediaDeleteUnsafe(this) && HideFolderManager.needCopyToInternal(selection)) {
            msg += "\n\n" + getString(R.string.warn_copy_before_hide);
        }
        new AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton(android.R.string.ok, new HideConfirmListener(this, selection))
                .setNegativeButton(android.R.string.no, new FolderListCancelListener(this)).create().show();
    }

    @Background
    void validateFolders(ArrayList<Folder> selection) {
        // Missing files do not block hiding: the user sees them and may go on, otherwise hiding
        // starts directly.
        ArrayList<String> missing = HideFolderManager.getMissingFilePaths(this, selection);
        if (missing.isEmpty()) {
            hideFolders(selection);
        } else {
            askContinueHide(selection, missing, HideFolderManager.needCopyToInternal(selection));
        }
    }

    @UiThread
    void askContinueHide(ArrayList<Folder> selection, ArrayList<String> missingPaths, boolean needsCopy) {
        String title = getString(R.string.missing_files_continue)
                + (needsCopy ? "\n\n" + getString(R.string.warn_copy_before_hide) : "");
        new AlertDialog.Builder(this).setTitle(title)
                .setItems(missingPaths.toArray(new String[0]), new SingleSelectAlertListener(this))
                .setPositiveButton(R.string.continue_anyway, new FolderListContinueHideListener(this, selection))
                .setNegativeButton(R.string.cancel, new FolderListCancelListener(this)).create().show();
    }

    @Background
    void hideFolders(ArrayList<Folder> selection) {
        int total = 0;
        for (Folder folder : selection) {
            // The file total is summed before hiding so the success message can report it.
            total += folder.fileCount;
        }
        // A null result means success; any other value is the message shown to the user.
        String err = HideFolderManager.getInstance(this).hideFolders(this, selection);
        if (err == null) {
            // Success raises the rating score by 2 and sets the unread flag; a failure lowers it
            // by 10 and writes the logs to the sdcard.
            ratingHelper.increaseScore(2);
            prefs4.getChangeOfUnreadTotalCountOccured().put(true);
            updateUnreadBadge();
            showHiddenFilesShowcase();
        } else {
            ratingHelper.decreaseScore(10);
            TraceLog.writeLogsToSdcard();
        }
        showHideResult(err, total);
        // The list reloads after both success and failure, so it always reflects what actually
        // moved.
        reloadFolders();
    }

    @UiThread
    void showHideResult(String err, int total) {
        if (err == null) {
            showSnackbar(getString(R.string.hide_success, total), 3000, R.color.msg_confirm);
        } else {
            showSnackbar(getString(R.string.operation_failed) + "\n" + err, 5000, R.color.msg_alert);
        }
    }

    @UiThread
    void showHiddenFilesShowcase() {
        ShowcaseHelper.showForView(this, invisibleTab, 104, getString(R.string.invisible), getString(R.string.tip_hidden_here));
    }

    @UiThread(delay = 200)
    void showInvisibleShowcase() {
        ShowcaseHelper.showForView(this, invisibleTab, 105, getString(R.string.invisible), getString(R.string.tip_swipe_tabs));
    }

    // ---- unhide

    @UiThread
    void confirmUnhide(ArrayList<Folder> selection) {
        new AlertDialog.Builder(this).setMessage(R.string.unhide_selected)
                .setPositiveButton(android.R.string.ok, new UnhideConfirmListener(this, selection))
                .setNegativeButton(android.R.string.no, new FolderListCancelListener(this)).create().show();
    }

    @Background
    void unhideFolders(ArrayList<Folder> selection) {
        String err = null;
        try {
            err = HideFolderManager.getInstance(this).unhideFolders(this, selection);
        } catch (FolderException e) {
            AppLogger.errorThrowable(TAG, e);
            showReadonlyAlert(e.folder);
            // Each failure type becomes its own message; a folder failure also opens the read-only
            // dialog, where the user can start recovery.
            err = getString(R.string.dir_unwritable_error, e.folder.getFolderPath());
        } catch (FileIoException e) {
            AppLogger.errorThrowable(TAG, e);
            err = getString(R.string.dir_unwritable_error, e.file);
        } catch (FileOpException e) {
            AppLogger.errorThrowable(TAG, e);
            err = getString(R.string.same_name_file_exist, e.file);
        } catch (StorageException e) {
            AppLogger.errorThrowable(TAG, e);
            err = "Configuration file is broken. " + e.getMessage();
        } finally {
            // The finally block always flags the list as changed, shows the result and reloads,
            // whatever was thrown.
            if (err != null) {
                TraceLog.writeLogsToSdcard();
            }
            prefs4.getChangeOfFolderListOccured().put(true);
            showUnhideResult(err, selection);
            reloadFolders();
        }
    }

    @UiThread
    void showUnhideResult(String err, ArrayList<Folder> selection) {
        int files = 0;
        for (Folder folder : selection) {
            files += folder.fileCount;
        }
        if (err == null) {
            showSnackbar(getString(R.string.unhide_success, files), 3000, R.color.msg_confirm);
        } else if ("SCAN_NOT_COMPLETE".equals(err)) {
            showSnackbar(getString(R.string.unhide_done_but_scan_not_complete, files), 5000, R.color.info);
        } else {
            showSnackbar(getString(R.string.operation_failed) + "\n" + err, 5000, R.color.msg_alert);
        }
    }

    @UiThread
    void showReadonlyAlert(Folder folder) {
        DialogHelper.createBuilder(this)
                .setMessage(getString(R.string.kitkat_readyonly_sdcard) + "\n>> " + folder.getFolderPath())
                .setPositiveButton(R.string.unhide, new FolderActionListener(this, folder))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(this))
                .create().show();
    }

    @Background
    void recoverHiddenFiles(Folder folder) {
        try {
            // Called inside the try so the finally block always dismisses the blocking progress,
            // even if the recovery throws.
            showBlockingProgress();
            HideFolderManager.getInstance(this).unhideKitkatFolder(this, folder);
        } catch (FileException e) {
            // FileException is caught before IOException and tells the user that internal storage
            // has no free space.
            AppLogger.errorWithThrowable(TAG, "no free space on internal storage", e);
            showToast(getString(R.string.no_free_space, Environment.getExternalStorageDirectory().getAbsolutePath()));
        } catch (IOException e) {
            AppLogger.errorWithThrowable(TAG, "recover failed.", e);
            showToast("Recover failed. Err:" + e.getMessage());
            CrashReporter.reportError("recover kitkat failed.", e);
        } finally {
            dismissBlockingProgress();
            prefs4.getChangeOfFolderListOccured().put(true);
            reloadFolders();
        }
    }

    // ---- rename

    @UiThread
    void showRenameDialog(ArrayList<Folder> selection) {
        if (selection.isEmpty()) {
            return;
        }
        // Only the first selected folder is renamed.
        Folder folder = selection.get(0);
        renameEditText = new EditText(this);
        renameEditText.setSingleLine(true);
        renameEditText.setText(folder.displayName);
        // The field starts with the current name fully selected, so typing replaces it.
        renameEditText.selectAll();
        new AlertDialog.Builder(this).setTitle(R.string.rename).setView(renameEditText)
                .setPositiveButton(android.R.string.ok, new RenameConfirmListener(this, folder))
                .setNegativeButton(android.R.string.cancel, new FolderListCancelListener(this)).create().show();
    }

    /**
     * A hidden folder, or a folder hidden through the MediaStore, that already has this name.
     */
    static boolean folderNameExists(FolderListActivity activity, String name) {
        // The stored hidden folders are checked first; the MediaStore folders are compared by
        // display name without regard to letter case.
        if (ConfigureDao.getInstance().hasHiddenFolder(name)) {
            return true;
        }
        ArrayList<Folder> storeHidden = MediastoreImageDao.getInstance().getFolders();
        // Video folders are added to the list of image folders that the DAO returned, so both are
        // searched in one loop.
        storeHidden.addAll(MediastoreVideoDao.getInstance().getFolders());
        for (Folder folder : storeHidden) {
            if (name.equalsIgnoreCase(folder.displayName)) {
                return true;
            }
        }
        return false;
    }

    @Background
    void renameFolder(Folder folder, String newName) {
        HideFolderManager.renameHideFolder(folder, newName);
        // The flag tells other screens, when they resume, to reload their lists as well.
        prefs4.getChangeOfFolderListOccured().put(true);
        showMessage(getString(R.string.done));
        reloadFolders();
    }

    // ---- messages

    @UiThread
    void showMessage(String message) {
        showSnackbar(message, 3000, R.color.msg_info);
    }

    @UiThread
    void showSnackbar(String message, int durationMs, int colorRes) {
        AppMsg msg = AppMsg.makeText(this, message, new AppMsg.Style(durationMs, colorRes));
        msg.setParent(snackbarParent);
        msg.show();
    }

    // ---- start-up housekeeping

    @Background
    void checkSdcardState() {
        boolean[] state = SystemUtil.getStorageState();
        // Code 0 when state[0] is false, 1 when state[1] is false, else -1; -1 becomes 2 if the
        // hide root cannot be got. It indexes the messages array, so {true, false} shows the
        // read-only message.
        int code = !state[0] ? 0 : !state[1] ? 1 : -1;
        if (code < 0) {
            try {
                HideFolderManager.getHideRootDir();
            } catch (IllegalStateException e) {
                code = 2;
            }
        }
        // Only a problem code opens the dialog; -1 shows nothing.
        if (code >= 0) {
            showSdcardMessage(code);
        }
    }

    @UiThread
    void showSdcardMessage(int code) {
        int[] messages = {R.string.sdcard_not_mounted, R.string.sdcard_read_only, R.string.sdcard_no_hide_root};
        new AlertDialog.Builder(this).setMessage(messages[code]).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new SdcardAlertListener(this)).create().show();
    }

    @Background
    void checkFirstLogin() {
        // Zero means never set, so the first login time is written only once.
        if (prefs.getFirstLoginTime().get() == 0) {
            prefs.getFirstLoginTime().put(System.currentTimeMillis());
        }
        PackageInfo info = SystemUtil.getAppPackageInfo(this);
        // The stored version is overwritten only when it differs from the installed one.
        if (info != null && info.versionCode != prefs.getAppVersion().get()) {
            prefs.getAppVersion().put(info.versionCode);
        }
    }

    @Background
    void checkVisitInterval() {
        long now = System.currentTimeMillis();
        // More than 24 hours, 86,400,000 ms, since the last visit adds 1 to the rating score; the
        // visit time is updated whether or not the score rose.
        if (now - prefs.getLastLoginTime().get() > 24L * 60 * 60 * 1000) {
            ratingHelper.increaseScore(1);
        }
        prefs.getLastLoginTime().put(now);
        ratingHelper.maybeShowRatingDialog();
    }

    @Background(delay = 2000)
    void checkAndSendStatus() {
        // Reports licensed or free together with the number of stored configuration entries, 2
        // seconds after start-up.
        TrackerUtil.sendEvent(this, "status", LicenseManager.isLicensedStored(this) ? "licensed" : "free",
                ConfigureDao.getInstance().readAll().size());
    }

    @Background
    void initAnalytics() {
        AppLogger.debug(TAG, "analytics ready");
    }

    @Background
    void bindLicenseService() {
        // Binds only when no connection exists yet and the license is installed; a null explicit
        // intent leaves licenseConnection null.
        if (licenseConnection == null && LicenseManager.isLicenseInstalled(this)) {
            Intent intent = SystemUtil.createExplicitIntent(this, LicenseManager.checkAction);
            if (intent != null) {
                licenseConnection = new LicenseServiceConnection(this);
                bindService(intent, licenseConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    @Background
    void startMediaRemovalService() {
        MediaDao.deletePgFolderImages(this);
        MediaDao.deletePgFolderVideos(this);
    }

    @Background
    void cleanupTempFiles() {
        // listFiles returns null when the directory cannot be read, hence the check; only files
        // the filter accepts are deleted.
        File[] files = HideFolderManager.getShareDir().listFiles(new CleanupFileFilter(this));
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    @Background
    void repairConfigFiles() {
        // Configuration files are rebuilt only when the main file is missing; only the hidden tab
        // lists their folders, so only it needs a reload.
        if (!ConfigureDao.getInstance().getFile().exists()) {
            HideFolderManager.getInstance(this).recoverCfgFiles();
            if (!showVisible) {
                reloadFolders();
            }
        }
        checkFolderFiles();
    }

    @Background
    void checkFolderFiles() {
        if (invisibleFoldersFixed) {
            return;
        }
        // The argument is true only until the preference is first set, so that part of the fix
        // runs once per install; the instance flag keeps the rest to once per screen.
        HideFolderManager.getInstance(this).fixHideFolders(!prefs.getTriedFixOldPGFileNames().get());
        prefs.getTriedFixOldPGFileNames().put(true);
        invisibleFoldersFixed = true;
    }

    @Background
    void runPendingActions() {
        AppLogger.debug(TAG, "no pending actions");
    }

    // ---- options menu

    @OptionsItem(R.id.settings)
    void openSettings() {
        PrefActivity.start(this);
    }

    @OptionsItem(R.id.test)
    void runDebugTest() {
        new AlertDialog.Builder(this).setMessage(SystemUtil.getDebugInfo(this)).setPositiveButton(R.string.ok, null).show();
    }

    @OptionsItem(R.id.help)
    void openHelp() {
        // Called before opening the help page, which leaves the app.
        AutoLockTimer.requestSkipLock(this);
        SystemUtil.openUrl(this, getString(R.string.help_url));
    }

    @OptionsItem(R.id.feedback)
    void showLostFilesDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.feedback)
                .setItems(new String[]{getString(R.string.lost_files_report), getString(R.string.feedback)},
                        new FolderListChoiceListener(this)).create().show();
    }

    @Background
    void sendLostFileReport(FolderListActivity context) {
        // The report text is the string form of every stored configuration entry, sent along with
        // the debug info.
        SystemUtil.saveDebugInfoAndSendFeedback(context, context.getString(R.string.lost_files_report),
                String.valueOf(ConfigureDao.getInstance().readAll()));
    }

    @OptionsItem(R.id.license)
    void onLicenseClick() {
        // Branches run from most to least settled: a stored license only confirms, a market
        // license rebinds to check again, an installed one shows the guide, and otherwise the
        // market opens.
        if (LicenseManager.isLicensedStored(this)) {
            showMessage(getString(R.string.lic_check_succeed));
        } else if (LicenseManager.isLicenseFromMarket(this)) {
            if (licenseConnection != null) {
                // The old connection is unbound and cleared first, because bindLicenseService
                // binds only when licenseConnection is null.
                unbindService(licenseConnection);
                licenseConnection = null;
            }
            bindLicenseService();
        } else if (LicenseManager.isLicenseInstalled(this)) {
            LicenseManager.getInstance(this).showLicenseGuide();
        } else {
            LicenseManager.openMarket(this);
        }
    }

    @OptionsItem(R.id.quit)
    void quitApp() {
        // Clearing the static flag before finishing makes the next launch in this process ask for
        // the lock again.
        isUnlocked = false;
        finish();
    }
}
