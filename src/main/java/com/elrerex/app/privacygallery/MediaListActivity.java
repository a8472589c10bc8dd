/*
 * Shows the photos or videos of one folder, passed in as an intent extra, in a paged thumbnail
 * grid, and runs hide, unhide, move, delete, share and property actions on selected items. Loading
 * and file work run in AndroidAnnotations @Background methods and hand results to @UiThread
 * methods, which change mediaFiles and notify the adapter. Visible folders page through MediaDao
 * by index range; hidden folders are read whole from the hide-folder manager or the media store
 * DAOs. Long operations post EventBus events that this activity receives on the main thread to
 * show and dismiss a blocking progress dialog. Changes set a preference flag saying the folder
 * list changed, then reload the list. Selection is kept as adapter positions, which sit
 * gridSpec.columnNum places after the matching indices in mediaFiles.
 */
package com.elrerex.app.privacygallery;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.devspark.appmsg.AppMsg;
import com.elrerex.app.imaging.AutoLockTimer;
import com.elrerex.app.imaging.DialogHelper;
import com.elrerex.app.imaging.MediaScanTask;
import com.elrerex.app.imaging.PlainThumbLoader;
import com.elrerex.app.imaging.ScrollLoadListener;
import com.elrerex.app.imaging.ShowcaseHelper;
import com.elrerex.app.rating.RatingHelper;
import com.elrerex.app.privacygallery.dao.ConfigureDao;
import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.privacygallery.dao.MediastoreImageDao;
import com.elrerex.app.privacygallery.dao.MediastoreVideoDao;
import com.elrerex.app.privacygallery.media.EmptyIoException;
import com.elrerex.app.privacygallery.media.FileException;
import com.elrerex.app.privacygallery.media.FileIoException;
import com.elrerex.app.privacygallery.media.FileOpException;
import com.elrerex.app.privacygallery.media.FolderException;
import com.elrerex.app.privacygallery.media.HideFolderManager;
import com.elrerex.app.privacygallery.media.StatusMessage;
import com.elrerex.app.privacygallery.media.StorageException;
import com.elrerex.app.privacygallery.model.Configure;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.app.privacygallery.model.Photo;
import com.elrerex.tool.ads.AdManager;
import com.elrerex.tool.ads.DateUtil;
import com.elrerex.tool.ads.FileUtil;
import com.elrerex.tool.ads.StorageUtil;
import com.elrerex.tool.ads.ThumbConfig;
import com.elrerex.tool.ads.ThumbLayout;
import com.elrerex.tool.ads.TrackerUtil;
import com.elrerex.tool.ads.UiUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.elrerex.tool.log.TraceLog;
import com.colureapp.privacygallery.R;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * AndroidAnnotations generates MediaListActivity_ from this class, which inflates media_list,
 * binds the annotated views, extras, beans and menu, and runs the lifecycle hooks; intents must
 * target that subclass, as startWithTransition does.
 */
@EActivity(R.layout.media_list)
@OptionsMenu(R.menu.media_list_menu)
public class MediaListActivity extends PgActivity {

    private static final String TAG = "MediaListActivity";

    /**
     * Filled from the intent extra keyed "folder" and kept across recreation. The code reads
     * mediaType (0 photo, 1 video), visible, hideType (0 or 1), displayName, fileCount and
     * getFolderPath(), so it must be non-null before initVariables runs.
     */
    @Extra("folder")
    @InstanceState
    Folder folder = null;

    @ViewById
    ViewGroup container;
    @ViewById
    GridView gridView;
    @ViewById
    FrameLayout contentFrame;

    @ViewById
    View loadingView;
    @ViewById
    View emptyView;

    @Bean
    RatingHelper fileOperations;

    /**
     * One-based number of the next page to load; reloadFiles resets it to 1 and each load through
     * loadMediaFiles increments it, even when that load fails after the increment is reached.
     */
    @InstanceState
    int pageNumber;
    /**
     * Items per page for visible folders; hidden folders use 99999, so their single load normally
     * covers the whole folder.
     */
    @InstanceState
    int pageSize;

    @Pref
    AppPreferences prefs2;

    /**
     * Saved with the instance state, so a recreated activity keeps its items and initViews skips
     * the reload; read it through getMediaFiles, which creates it on first use.
     */
    @InstanceState
    ArrayList<MediaFile> mediaFiles = null;

    public boolean isLoading;
    /** True while the selection action mode is open; taps then toggle the selection. */
    boolean inActionMode = false;

    /**
     * Set when the last load returned fewer items than asked for; onLoadMoreClicked then refuses
     * to load further pages.
     */
    @InstanceState
    boolean reachedEnd = false;
    /**
     * Not saved with the instance state; true while a load is queued or running, and guards
     * against a second page load and against the reload in initViews.
     */
    boolean isLoadingFiles = false;
    MediaGridAdapter adapter;
    private PlainThumbLoader thumbnailLoader;
    /**
     * Column count, column width and spacing computed from thumbSize; the grid view, the adapter
     * and the columnNum offset in selection positions all depend on it.
     */
    ThumbConfig gridSpec;

    private int thumbSize;
    private int padding;

    private AppMsg pleaseWaitToast;
    /**
     * Adapter positions, not mediaFiles indices, of the selected items; created lazily by
     * setSelected or refreshSelectionTitle, so null means nothing was ever selected.
     */
    private ArrayList<Integer> selectedPositions;

    private ActionMode actionMode;
    /**
     * Indexed by the thumb length preference parsed as an integer; a missing or non-numeric
     * preference gives index 0.
     */
    private static final int[] photoThumbSizes = {R.dimen.photo_thumb_pref_length_1, R.dimen.photo_thumb_pref_length, R.dimen.photo_thumb_pref_length_3};
    /**
     * Lazy cache for getStatusBarHeight; 0 means not computed yet.
     */
    private int statusBarHeight;

    /**
     * Folders offered as move targets, written by loadFoldersForDialog on a background thread and
     * read through getFolderList.
     */
    private ArrayList<Folder> folderList;

    /**
     * Copied from the app locker in setupMediaContainer and returned by hasStickyPadding.
     */
    private boolean useOverlay = false;

    @AfterInject
    void initWindowStyle() {
        // Window features must be requested before the content view is set, which is why this runs
        // in an @AfterInject method and not in @AfterViews.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // The "#99" prefix supplies the alpha byte, giving a translucent action bar whose color
        // follows the media filter preference, provided the helper returns six hex digits.
        String left = "#99" + UiUtil.getActionBarSplitColor(prefs2.getMediaFilterOption().get());
        UiUtil.updateActionBarBackground(this, null,
                Color.parseColor(left), null);

        // Enables the up arrow whose click arrives at onHomeClicked and finishes the activity.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);
    }

    @AfterInject
    void initVariables() {
        AppLogger.debug(TAG, "configureVariables");
        getAutoLockTimer().setTagName(TAG);
        // Example: a preference of "2" picks photo_thumb_pref_length_3; "abc" or null picks the
        // first size via parseIntOrZero.
        thumbSize = getResources().getDimensionPixelSize(photoThumbSizes[parseIntOrZero(prefs2.getThumbLengthOpt().get())]);
        padding = 0;
        // padding is 0 here and is also applied around the grid in setupGridView, so both must
        // agree.
        gridSpec = ThumbLayout.computeThumbConfig(this, thumbSize, padding);

        pageNumber = 1;      // start with 1
        // Visible folders load findBestThumbSize(...) * 20 items per page; if it returned 4, a
        // page would be 80 items. Hidden folders get 99999, so their single load normally covers
        // the whole folder.
        pageSize = folder.visible ? ThumbLayout.findBestThumbSize(gridSpec.thumbLength, UiUtil.getScreenSize(this), 2) * 20 : 99999;
        // Forces the shared loader to be reinitialised with this activity's thumbSize and photo or
        // video mode, since another screen may have set it up differently.
        thumbnailLoader = loadThumbnailLoader(true);
    }

    /**
     * Catches any Throwable, so null, empty or non-numeric input all yield 0.
     */
    private int parseIntOrZero(String selectedPref) {
        int r = 0;
        try {
            r = Integer.parseInt(selectedPref);
        } catch (Throwable e) {
            //ignore;
        }
        return r;
    }

    public PlainThumbLoader getThumbnailLoader() {
        return loadThumbnailLoader(false);
    }

    /**
     * Wraps a process-wide PlainThumbLoader; with forceReload false it only initialises when the
     * loader reports it is not yet initialised, so later callers reuse the configuration set in
     * initVariables.
     */
    private PlainThumbLoader loadThumbnailLoader(boolean forceReload) {
        if (thumbnailLoader == null)
            thumbnailLoader = PlainThumbLoader.getInstance();
        if (forceReload || !thumbnailLoader.isInited()) {
            // Video folders need the loader variant with extras; photos use the plain loader, both
            // sized to thumbSize.
            thumbnailLoader.init(isVideo() ? PlainThumbLoader.createLoaderWithExtras(this, thumbSize)
                    : PlainThumbLoader.createLoader(this, thumbSize));
        }
        return thumbnailLoader;
    }


    @AfterViews
    void initViews() {
        AppLogger.debug(TAG, "configureViews");
        setupActionBar();
        setupMediaContainer();
        createPleaseWaitToast();
        setupGridView();

        // Reloads when there is nothing to show, or when no load is running yet the loading view
        // is still the last visible child of contentFrame, as after recreation in the middle of a
        // load.
        if (getMediaFiles().size() == 0 || (!isLoadingFiles && isEmptyStateShown())) {
            reloadFiles();
        }
        AdManager.maybeShowAds(this);
    }

    boolean isEmptyStateShown() {
        // True when loadingView is the last visible child of contentFrame.
        return UiUtil.isLastVisibleChild(contentFrame, loadingView);
    }

    private void setupMediaContainer() {
        styleGroup(container, prefs2.getMediaFilterOption().get());
        // Read here, before setupGridView, so hasStickyPadding and createMessageLayoutParams see
        // the locker's overlay setting.
        useOverlay = getAppLocker().isUseOverlay();
    }

    private void setupActionBar() {
        getActionBar().setDisplayShowTitleEnabled(true);
        getActionBar().setTitle(folder.displayName);

        // The action bar icon shows whether the folder is visible or hidden.
        getActionBar().setIcon(folder.visible ? R.drawable.ic_tab_visible : R.drawable.ic_tab_invisible);
        getActionBar().setDisplayUseLogoEnabled(false);
        UiUtil.setActionBarTitleFont(this);
    }

    private void createPleaseWaitToast() {
        // Shown for 3 seconds at the bottom, and only while pages after the first load; the first
        // page uses loadingView instead.
        pleaseWaitToast = AppMsg.makeText(this, R.string.pls_wait, new AppMsg.Style(3000, R.color.info));
        pleaseWaitToast.setLayoutGravity(Gravity.BOTTOM);
    }

    @OptionsItem(android.R.id.home)
    void onHomeClicked() {
        finish();
    }

    @OptionsItem(R.id.buckedit)
    void onBuckEditClicked() {
        // Opens the selection action mode; the menu item is also the target of the first-visit
        // showcase in showBuckEditShowcase.
        enterActionMode();
        TrackerUtil.sendEvent(this, "menu_medialist", "buckedit", 0L);
    }

    @Background
    void reloadFiles() {
        int startIndex = 0;
        // Loads the first page, 0..pageSize-1, into a cleared list; the next page is then page 2.
        int endIndex = startIndex + pageSize - 1;
        // Resetting to 1 here lets loadMediaFiles bump it to 2, so loadNextPage then continues
        // right after this first page.
        pageNumber = 1;
        // removeMediaFiles and the later appendMediaFiles both post to the UI thread in this
        // order, so the old items are gone before the new page arrives.
        removeMediaFiles(getMediaFiles());
        loadMediaFiles(startIndex, endIndex);
    }

    @Background
    void loadNextPage() {
        // Example with pageSize 80 and pageNumber 2: startIndex is 80 and endIndex 159.
        int startIndex = pageSize * (pageNumber - 1);
        int endIndex = startIndex + pageSize - 1;
        loadMediaFiles(startIndex, endIndex);
    }

    /**
     * This will load pics between start and end, inclusive.
     *
     * @param start start index
     * @param end   end index, NOTE these two to index are both inclusive.
     */
    private void loadMediaFiles(int start, int end) {
        AppLogger.debug(TAG, "loadMediaFiles");
        ArrayList<MediaFile> newFiles = null;
        try {
            isLoadingFiles = true;
            // A start of 0 marks the first page, which shows loadingView through updateStatusViews
            // instead of the toast.
            if (start != 0) {
                showPleaseWait();
            }
            updateStatusViews();
            // Example: start 80, end 159 gives desired 80.
            int desired = end - start + 1;
            // Visible folders come from MediaDao by media type and bucket id, using the inclusive
            // range.
            if (folder.visible) {
                if (folder.mediaType == 0) {
                    newFiles = MediaDao.loadPhotos(this, start, end, folder.id);
                } else {
                    newFiles = MediaDao.loadVideos(this, start, end, folder.id);
                }
            } else {
                // Hidden folders ignore start and end: each source returns the whole folder.
                if (folder.hideType == 0) {
                    // hideType 0 folders are read through HideFolderManager, which takes 0 for
                    // photos and 1 for videos.
                    int hideType = folder.mediaType == 0 ? 0 : 1;
                    newFiles = HideFolderManager.getInstance(this).getHideMediaFiles(folder, hideType);
                } else if (folder.hideType == 1) {
                    if (folder.mediaType == 0) {
                        // hideType 1 folders are looked up in the image or video media store DAO
                        // by the folder's displayName.
                        newFiles = MediastoreImageDao.getInstance().getMediaFilesInFolder(folder.displayName);
                    } else {
                        newFiles = MediastoreVideoDao.getInstance().getMediaFilesInFolder(folder.displayName);
                    }
                }
            }
            AppLogger.debug(TAG, "loaded mediaFiles :" + MediaFile.toArrayString(newFiles));
            if (newFiles != null) {
                appendMediaFiles(newFiles);
            }
            // Incremented after every load that gets here, including the first, so page n+1
            // follows page n.
            pageNumber++;
            // Example: desired 80 and 30 returned sets reachedEnd; exactly 80 returned leaves it
            // false, and the next page may come back empty and set it then.
            reachedEnd = (desired > newFiles.size()) ? true : false;
        } catch (Throwable e) {
            CrashReporter.reportError("loadMediaFiles fail", e);
            AppLogger.errorThrowable(TAG, e);
        } finally {
            // Runs even when loading threw: clears the busy flag, hides the toast only for later
            // pages, and lets updateStatusViews pick the empty, loading or grid view.
            isLoadingFiles = false;
            if (start != 0 && pleaseWaitToast != null) {
                hidePleaseWait();
            }
            updateStatusViews();
            showBuckEditShowcase();
        }
    }

    @UiThread
    void showBuckEditShowcase() {
        // Shows the one-time tutorial for the edit menu item, id 201, only once there are items to
        // edit.
        if (getMediaFiles().size() > 0) {
            AppLogger.verbose(TAG, "showcaseIfFirstTimeVisit");
            ShowcaseHelper.showForResId(this, R.id.buckedit, 201, getString(R.string.buck_edit_title), getString(R.string.buck_edit_msg, getString(R.string.buck_edit)));
        }
    }

    @UiThread
    void showSelectedShowcase() {
        // Like showBuckEditShowcase but with id 202, pointing at the hide menu item once something
        // is selected.
        if (getSelectedFiles().size() > 0) {
            AppLogger.verbose(TAG, "showcaseIfSelectedPhotos");
            ShowcaseHelper.showForView(this, findViewById(R.id.menu_hide), 202, getString(R.string.hide_selected_title), getString(R.string.hide_selected_msg, getString(R.string.hide), getString(R.string.invisible)));
        }
    }

    @UiThread
    void hidePleaseWait() {
        pleaseWaitToast.cancel();
    }

    @UiThread
    void showPleaseWait() {
        pleaseWaitToast.show();
    }

    @UiThread
    void appendMediaFiles(ArrayList<MediaFile> files) {
        AppLogger.debug(TAG, "appendMoreItems");
        // Runs on the UI thread so the list the adapter reads and the change notification stay in
        // step.
        getMediaFiles().addAll(files);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes on the UI thread, where the adapter reads the list; given the list itself, it empties
     * it.
     */
    @UiThread
    void removeMediaFiles(ArrayList<MediaFile> files) {
        getMediaFiles().removeAll(files);
        adapter.notifyDataSetChanged();
    }

    @UiThread
    void updateStatusViews() {
        AppLogger.verbose(TAG, "notifyUI_statusChanged");
        // Loading with no items shows loadingView; otherwise no items shows emptyView and any
        // items show the grid, so a later page loading over existing items keeps the grid visible.
        if (isLoadingFiles && getMediaFiles().size() == 0) {
            UiUtil.showOnlyChild(contentFrame, loadingView);
        } else if (getMediaFiles().size() == 0) {
            UiUtil.showOnlyChild(contentFrame, emptyView);
        } else {
            UiUtil.showOnlyChild(contentFrame, gridView);
        }
    }

    private void setupGridView() {
        // The adapter reads gridSpec and this activity; its positions are offset by
        // gridSpec.columnNum from mediaFiles, as toAdapterPosition shows.
        adapter = new MediaGridAdapter(this, this.gridSpec);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setNumColumns(gridSpec.columnNum);
        gridView.setColumnWidth(gridSpec.columnWidth);
        gridView.setHorizontalSpacing(gridSpec.rowAndColumnSpace);
        gridView.setVerticalSpacing(gridSpec.rowAndColumnSpace);
        gridView.setAdapter(adapter);
        // The scroll listener is built from the shared thumbnail loader and wraps
        // MediaListScrollListener for the further scroll handling.
        gridView.setOnScrollListener(new ScrollLoadListener(getThumbnailLoader(), false, true, createScrollListener()));
        gridView.setOnItemClickListener(new MediaItemClickListener(this));
        gridView.setOnItemLongClickListener(new MediaItemLongClickListener(this));
        // The grid shows emptyView on its own when the adapter is empty, in addition to the
        // switching done in updateStatusViews.
        gridView.setEmptyView(emptyView);
    }

    /**
     * Despite its name, turns an adapter position into a mediaFiles index by removing the
     * columnNum leading positions; with 3 columns, position 5 maps to index 2.
     */
    protected int toAdapterPosition(int position) {
        return (position - gridSpec.columnNum);
    }

    @Click
    void onLoadMoreClicked() {
        // As on scrolling: one page at a time, marked as loading before it starts, and none past
        // the end.
        if (!isLoadingFiles && !reachedEnd) {
            // Set here, before the background task starts, so a second click in the gap cannot
            // queue another load of the same page.
            isLoadingFiles = true;
            loadNextPage();
        }
    }

    protected void enterActionMode() {
        AppLogger.debug(TAG, "enterActionMode");
        // Kept in actionMode so selection changes can update its title and close it when the
        // selection becomes empty.
        actionMode = startActionMode(new MediaActionModeCallback(this));
    }

    AlertDialog moveDialog;
    FolderListAdapter folderAdapter;

    void showMoveToFolderDialog(final ArrayList<MediaFile> files) {
        AppLogger.debug(TAG, "Move files to...");

        // The dialog's ListView rows, via FolderItemClickListener, are given the files to move
        // once a target folder is picked.
        ViewGroup view = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_folder_list, null, false);
        ListView list = (ListView) view.findViewById(R.id.v_list);
        folderAdapter = new FolderListAdapter(this);
        list.setOnItemClickListener(new FolderItemClickListener(this, files));
        list.setAdapter(folderAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.move);
        builder.setView(view);
        builder.setNegativeButton(android.R.string.cancel, new NoOpThirdDialogClickListener(this));
        moveDialog = builder.create();
        moveDialog.show();
        // The dialog is shown before its folders exist; loadFoldersForDialog fills folderList
        // later and refreshes folderAdapter through RefreshAdapterRunnable.
        loadFoldersForDialog();
    }

    @Background
    void moveFilesToFolder(ArrayList<MediaFile> files, Folder destFolder) {
        AppLogger.debug(TAG, "move to folder " + destFolder);
        // The blocking progress is dismissed in the finally block whatever the outcome.
        showBlockingProgress();
        try {
            HideFolderManager.getInstance(this).moveFilesToFolder(files, destFolder);
            AppLogger.debug(TAG, "Move files done.");
            showMessage(getString(R.string.done));
            // updateFolderCount subtracts from the source count, and subtractFromFolderCount
            // negates, so moving 3 files lowers this folder by 3 and raises destFolder by 3.
            updateFolderCount(folder, files.size());
            subtractFromFolderCount(destFolder, files.size());
        } catch (EmptyIoException e) {
            AppLogger.errorWithThrowable(TAG, "Rename file failed - should not in the same sdcard.", e);
            showErrorMessage(getString(R.string.not_on_same_storage));
        } catch (IOException e) {
            AppLogger.errorWithThrowable(TAG, "Operation failed for some unknown reason.", e);
            showErrorMessage(getString(R.string.operation_failed) + " - " + e.getMessage());
        } finally {
            // The folder-list flag and reload happen even after a failure, so the list matches
            // what actually moved.
            dismissBlockingProgress();
            prefs2.getChangeOfFolderListOccured().put(true);
            reloadFiles();
        }
    }

    @UiThread
    void showMessage(String message) {
        // Info message for 3 seconds, placed at the top under the action bar by
        // createMessageLayoutParams.
        AppMsg.makeText(this, message, new AppMsg.Style(3000, R.color.msg_info)).setLayoutParams(createMessageLayoutParams()).show();
    }

    @Background
    void loadFoldersForDialog() {
        AppLogger.debug(TAG, "loadFoldersInDialog");
        ArrayList<Folder> folderList = null;
        // Move targets come from the same source used to load this folder: hide folders of the
        // same media type for hideType 0, media store folders for hideType 1.
        if (folder.hideType == 0) {
            if (folder.mediaType == 0) {
                AppLogger.debug(TAG, "load folders rename + image");
                folderList = HideFolderManager.getInstance(this).getHideFoldersByType(0);
            } else if (folder.mediaType == 1) {
                AppLogger.debug(TAG, "load folders rename + video");
                folderList = HideFolderManager.getInstance(this).getHideFoldersByType(1);
            }
        } else if (folder.hideType == 1) {
            if (folder.mediaType == 0) {
                folderList = MediastoreImageDao.getInstance().getFolders();
            } else if (folder.mediaType == 1) {
                folderList = MediastoreVideoDao.getInstance().getFolders();
            }
        }

        if (folderList != null) {
            // Walks backwards so removing an entry does not shift indices still to be checked;
            // every folder sharing this folder's displayName is dropped, so the folder cannot be
            // its own target.
            for (int i = folderList.size() - 1; i > -1; i--) {
                if (folder.displayName != null && folder.displayName.equals(folderList.get(i).displayName)) {
                    folderList.remove(i);
                }
            }
        }

        // Stored from the background thread, then the adapter refresh is posted to the UI thread.
        this.folderList = folderList;
        AppLogger.debug(TAG, "Display folders for select.");
        runOnUiThread(new RefreshAdapterRunnable(this));
    }

    public ArrayList<Folder> getFolderList() {
        // Returns an empty list until loadFoldersForDialog has stored a result, so the adapter can
        // read it before loading ends.
        return folderList == null ? new ArrayList<Folder>() : this.folderList;
    }

    @UiThread
    void showFileProperties(final MediaFile file) {
        AppLogger.debug(TAG, "showPropertiesDialog " + file);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        File f = new File(file.filePath);
        // Integer division rounds down: a 1500 byte file shows as "1 KB" and files under 1024
        // bytes as "0 KB".
        String size = f.length() / 1024 + " KB";
        // Strips the ".img.pg" and ".vid.pg" markers anywhere in the name, so "a.jpg.img.pg" shows
        // as "a.jpg".
        String name = f.getName().replaceAll("\\.img\\.pg", "").replaceAll("\\.vid\\.pg", "");
        String lastModified = DateUtil.formatDate(new Date(f.lastModified()), "yyyy/MM/dd HH:mm:ss");
        // A LinkedHashMap keeps name, size and date in insertion order for buildPropertiesView.
        LinkedHashMap<String, String> props = new LinkedHashMap<String, String>();
        props.put(getString(R.string.name), name);
        props.put(getString(R.string.size), size);
        props.put(getString(R.string.lastModified), lastModified);

        builder.setView(buildPropertiesView(props));
        builder.setPositiveButton(android.R.string.ok, new NoOpFourthDialogClickListener(this));
        builder.create().show();
    }

    /**
     * Adds one inflated key and value row per entry in the map's key order, so a LinkedHashMap
     * fixes the row order.
     */
    private View buildPropertiesView(HashMap<String, String> props) {
        LinearLayout propertyView = (LinearLayout) getLayoutInflater().inflate(R.layout.file_properties, null);

        Iterator<String> it = props.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            View v = getLayoutInflater().inflate(R.layout.file_properties_item, propertyView, false);
            TextView tvKey = (TextView) v.findViewById(R.id.v_key);
            TextView tvValue = (TextView) v.findViewById(R.id.v_value);
            tvKey.setText(key);
            tvValue.setText(props.get(key));
            propertyView.addView(v);
        }
        return propertyView;
    }

    @OnActivityResult(100)
    void onImageEditResult(int resultCode, Intent data) {
        // Handle the result if the request was handled and the result was OK
        if (resultCode == Activity.RESULT_OK && data != null) {
            AppLogger.debug(TAG, "return from editor with result ok");
            Uri newFileLocation = data.getData();
            AppLogger.debug(TAG, "saved to " + newFileLocation.getPath());
            // Hidden folders drop the cached thumbnail for the saved path, rename the file and
            // remove its media store row, then reload; visible folders let MediaScanTask register
            // the file and report through EditCallbackAdapter.
            if (!folder.visible) {
                AppLogger.debug(TAG, "delete invisible img cache, and reload.");
                //delete invisible img cache, and reload.
                evictThumbnail(newFileLocation.getPath());
                renameAndDeleteAviaryRecord(newFileLocation.getPath());
                reloadFiles();
            } else {
                new MediaScanTask(this, newFileLocation.getPath(), new EditCallbackAdapter(this)).execute();
            }
        }
    }

    private void renameAndDeleteAviaryRecord(String path) {
        AppLogger.debug(TAG, "renameAndDeleteAviaryAddedMediastoreRecord " + path);
        //remove record from mediastore
        int deleteId = MediaDao.getImageId(this, path);
        if (deleteId != -1) {
            File file = new File(path);
            // FileUtil.makeUniqueFile supplies the target path; the media store row for the old id
            // is deleted only after the rename succeeds.
            File toFile = FileUtil.makeUniqueFile(file);
            if (file.renameTo(toFile)) {
                AppLogger.debug(TAG, "Renamed file to " + toFile.getAbsolutePath());
                AppLogger.debug(TAG, "Delete " + deleteId + " in media store result:" + MediaDao.deleteImages(this, new long[]{deleteId}));
                // Removes the old path if a file is still there after the rename.
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    protected void evictThumbnail(String imgPath) {
        // A throwaway Photo with only filePath set supplies the thumb URI used as the key in both
        // the disk and memory caches.
        Photo p = new Photo();
        p.filePath = imgPath;
        getThumbnailLoader().getDiskCache().remove(p.getThumbUri());
        MemoryCacheUtils.removeFromCache(p.getThumbUri(), getThumbnailLoader().getMemoryCache());
    }

    @UiThread
    public void confirmDelete(final ArrayList<MediaFile> files) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_selected);
        // Only OK triggers DeleteDialogClickListener with the files; the negative button's
        // listener gets only this activity.
        builder.setPositiveButton(android.R.string.ok, new DeleteDialogClickListener(this, files));
        builder.setNegativeButton(android.R.string.no, new NoOpFifthDialogClickListener(this));
        builder.create().show();
    }

    public boolean isPhoto() {
        return folder.mediaType == 0;
    }

    public boolean isVideo() {
        return folder.mediaType == 1;
    }

    @Background
    void shareFiles(ArrayList<MediaFile> files) {
        if (files != null && files.size() != 0) {
            startShareIntent(files);
        }
    }

    @UiThread
    void startShareIntent(ArrayList<MediaFile> files) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Takes the MIME type of the first file for the whole share; if it is empty, photo folders
        // fall back to "image/jpg" and others to "video/mp4".
        String mineType = files.get(0).mimeType;
        if (TextUtils.isEmpty(mineType)) {
            if (isPhoto())
                mineType = "image/jpg";
            else
                mineType = "video/mp4";
        }
        shareIntent.setType(mineType);

        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (MediaFile f : files) {
            uris.add(Uri.fromFile(new File(f.filePath)));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Request code 12345 is paired with onShareResult, which only logs.
        startActivityForResult(Intent.createChooser(shareIntent, getString(R.string.share)), 12345);
    }

    @OnActivityResult(12345)
    void onShareResult(int resultCode, Intent intent) {
        AppLogger.debug(TAG, "sharing back");
    }

    @Background
    void deleteFiles(ArrayList<MediaFile> files) {
        int deleted = 0;
        int total = files.size();
        try {
            showBlockingProgress();
            for (MediaFile mf : files) {
                File f = new File(mf.filePath);
                // A file is deleted only when its own visibility matches the folder's; mismatched
                // files count as failures in showDeleteResult.
                if (mf.visible && folder.visible) {
                    AppLogger.debug(TAG, "delete visible media file " + mf);
                    //delete visible media
                    if (f.isFile() && FileUtil.deleteFile(f)) {
                        deleted++;
                        AppLogger.verbose(TAG, "deleted img file " + f);
                        // Files with a media store id also lose their image or video row, chosen
                        // by the folder's media type; id -1 means no row.
                        if (mf.id != -1) {
                            if (folder.mediaType == 0) {
                                MediaDao.deleteImages(this, new long[]{mf.id});
                            } else if (folder.mediaType == 1) {
                                MediaDao.deleteVideos(this, new long[]{mf.id});
                            }
                            AppLogger.verbose(TAG, "deleted record in db");
                        }
                    }
                } else if (!mf.visible && !folder.visible) {
                    AppLogger.debug(TAG, "delete INvisible media file " + mf);
                    //delete invisible media
                    if (f.isFile() && FileUtil.deleteFile(f)) {
                        AppLogger.verbose(TAG, "deleted img file " + f);
                        deleted++;
                    }
                }
            }
        } finally {
            dismissBlockingProgress();
            // Example: 5 files with 3 deleted reload the list and report 3 successes and 2
            // failures; with none deleted nothing reloads.
            if (deleted > 0) {
                // Stored counts are only kept for hidden folders, so only they are decremented
                // here.
                if (!folder.visible) {
                    updateFolderCount(folder, deleted);
                }
                prefs2.getChangeOfFolderListOccured().put(true);
                reloadFiles();
            }
            showDeleteResult(deleted, total - deleted);
        }
    }

    private void subtractFromFolderCount(Folder folder, int diff) {
        // updateFolderCount subtracts diff, so passing -diff raises the count by diff.
        updateFolderCount(folder, -diff);
    }

    private void updateFolderCount(Folder folder, int diff) {
        // Looks up the stored Configure that matches the folder; without one the count is left
        // alone.
        Configure config = HideFolderManager.toConfigure(folder);
        config = ConfigureDao.getInstance().findItem(config);
        if (config != null) {
            if (folder.mediaType == 0) {
                // Subtracts diff from imgCount for photo folders or vidCount for video folders;
                // other media types change nothing.
                config.imgCount = config.imgCount - diff;
            } else if (folder.mediaType == 1) {
                config.vidCount = config.vidCount - diff;
            }
            try {
                ConfigureDao.getInstance().update(config);
            } catch (IOException e) {
                AppLogger.errorWithThrowable(TAG, "update config count failed.", e);
            }
        }
    }

    @UiThread
    void showDeleteResult(int success, int failed) {
        AppLogger.debug(TAG, "showDeleteCompleteMessage msg:" + success + ", " + failed);
        // Any failure switches to the partial-failure text, 5 seconds and the alert color;
        // otherwise the success count shows for 3 seconds in the confirm color.
        String msg = failed > 0 ? getString(R.string.operation_partial_failed, failed) : getString(R.string.delete_success, success);
        int duration = failed > 0 ? 5000 : 3000;
        int color = failed > 0 ? R.color.msg_alert : R.color.msg_confirm;
        AppMsg.makeText(this, msg, new AppMsg.Style(duration, color)).setLayoutParams(createMessageLayoutParams()).show();
    }

    @UiThread
    public void confirmUnhide(final ArrayList<MediaFile> files) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.unhide_selected);
        builder.setPositiveButton(android.R.string.ok, new UnhideDialogClickListener(this, files));
        builder.setNegativeButton(android.R.string.no, new NoOpDialogClickListener(this));
        builder.create().show();
    }

    @Background
    protected void unhideFiles(ArrayList<MediaFile> files) {
        AppLogger.debug(TAG, "unhideFiles #" + files.size());
        String resultMsg = null;
        try {
            // Delivered to onEventMainThread(TextHolder), which shows the blocking progress; the
            // SpareHolder posted in finally dismisses it.
            EventBus.getDefault().post(new TextHolder(getString(R.string.pls_wait)));
            resultMsg = HideFolderManager.getInstance(this).unhideFiles(this, folder, files);
            // A null result means success. "SCAN_NOT_COMPLETE" means done but not fully scanned,
            // so the files leave this list too.
            if (resultMsg == null || "SCAN_NOT_COMPLETE".equals(resultMsg)) {
                AppLogger.debug(TAG, "unhide folders success.");
                removeMediaFiles(files);
                prefs2.getChangeOfFolderListOccured().put(true);
            }
        } catch (FolderException e) {
            AppLogger.errorThrowable(TAG, e);
            // A FolderException also opens the readonly storage alert, offering
            // recoverHiddenFiles-style recovery for the whole folder.
            showKitkatReadonlyAlert(folder);
            resultMsg = getString(R.string.dir_unwritable_error, folder.getFolderPath());
        } catch (FileIoException e) {
            AppLogger.errorThrowable(TAG, e);
            resultMsg = getString(R.string.dir_unwritable_error, e.file);
        } catch (FileOpException e) {
            AppLogger.errorThrowable(TAG, e);
            resultMsg = getString(R.string.same_name_file_exist, e.file);
        } catch (StorageException e) {
            AppLogger.errorThrowable(TAG, e);
            resultMsg = "Configuration file is broken. " + e.getMessage();
        } finally {
            // Any non-null result, including "SCAN_NOT_COMPLETE", writes the logs to the sdcard.
            if (resultMsg != null) {
                TraceLog.writeLogsToSdcard();
            }
            EventBus.getDefault().post(new SpareHolder());
            showUnhideResult(resultMsg, files);
        }
    }

    @UiThread
    void showErrorMessage(String msg) {
        AppLogger.debug(TAG, "showErrorMessage " + msg);
        // A null message is logged and otherwise ignored.
        if (msg != null) {
            AppMsg.makeText(this, msg, new AppMsg.Style(5000, R.color.msg_alert)).setLayoutParams(createMessageLayoutParams()).show();
        }
    }

    @UiThread
    void showKitkatReadonlyAlert(Folder failedFolder) {
        AppLogger.debug(TAG, "showKitkatReadonlyAlert " + failedFolder);
        // The message appends the failed folder's path so the user sees which location is
        // read-only.
        String msg = getString(R.string.kitkat_readyonly_sdcard) + "\n>> " + failedFolder.getFolderPath();
        DialogHelper.createBuilder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.unhide, new MoveFolderDialogClickListener(this, failedFolder))
                .setNegativeButton(android.R.string.cancel, new DismissDialogClickListener(this))
                .create().show();
    }

    @Background
    void recoverHiddenFiles(Folder failedFolder) {
        AppLogger.debug(TAG, "recoverHiddenFilesFromSdcardToInternalSdcard " + failedFolder);
        try {
            showBlockingProgress();
            // Moves the folder's hidden files to internal storage; on success the activity
            // finishes and flags the folder list as changed.
            HideFolderManager.getInstance(this).unhideKitkatFolder(this, failedFolder);
            goFinish();
        } catch (FileException e) {
            AppLogger.errorWithThrowable(TAG, "no free space on internal storage", e);
            showToast(getString(R.string.no_free_space, Environment.getExternalStorageDirectory().getAbsolutePath()));
        } catch (IOException e) {
            AppLogger.errorWithThrowable(TAG, "recover failed.", e);
            showToast("Recover failed. Err:" + e.getMessage());
            CrashReporter.reportError("recover kitkat failed.", e);
        } finally {
            dismissBlockingProgress();
        }
    }

    @UiThread
    void goFinish() {
        AppLogger.debug(TAG, "goFinish");
        // Set before finish so the screen underneath can see the folder list changed.
        prefs2.getChangeOfFolderListOccured().put(true);
        finish();
    }

    @UiThread
    void showUnhideResult(String msg, ArrayList<MediaFile> files) {
        AppLogger.debug(TAG, "showUnhideCompleteDialog msg:" + msg);
        String finalMsg;
        int duration;
        int color;
        // A null msg means success and shows the unhide count; otherwise the failure text plus
        // msg.
        finalMsg = msg != null ? getString(R.string.operation_failed) + "\n" + msg :
                getString(R.string.unhide_success, files.size());
        duration = (msg == null) ? 3000 : 5000;
        color = (msg == null) ? R.color.msg_confirm : R.color.msg_alert;

        // Overrides the text and color for the scan-not-complete case; the duration stays 5
        // seconds because msg is non-null.
        if ("SCAN_NOT_COMPLETE".equals(msg)) {
            finalMsg = getString(R.string.unhide_done_but_scan_not_complete, files.size());
            color = R.color.info;
        }

        AppMsg.makeText(this, finalMsg, new AppMsg.Style(duration, color)).setLayoutParams(createMessageLayoutParams()).show();
    }

    public int getStatusBarHeight() {
        // Cached on first use from UiUtil.getActionBarHeight; if that returns 0 the value is
        // fetched again on every call.
        if (statusBarHeight == 0) {
            statusBarHeight = UiUtil.getActionBarHeight(this);
        }
        return statusBarHeight;
    }

    @UiThread
    public void confirmHide(final ArrayList<MediaFile> files) {
        boolean warnNotMediaDeleteSafe = false;
        // Adds a warning to copy files first only when the manager reports media deletion as
        // unsafe and the folder lies on secondary storage.
        if (HideFolderManager.isMediaDeleteUnsafe(this)) {
            if (StorageUtil.isOnSecondaryStorage(new File(folder.getFolderPath()))) {
                warnNotMediaDeleteSafe = true;
                AppLogger.debug(TAG, "is NOT media delete safe & guess on secondary storage.");
            }
        }
        String title = getString(R.string.hide_selected);
        String message = title + (warnNotMediaDeleteSafe ? ("\n\n" + getString(R.string.warn_copy_before_hide)) : "");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new HideDialogClickListener(this, files));
        builder.setNegativeButton(android.R.string.no, new NoOpSecondDialogClickListener(this));
        builder.create().show();
    }

    @Background
    void hideFiles(final ArrayList<MediaFile> files, Folder hideFolder) {
        AppLogger.debug(TAG, "hidePhotos #" + files.size() + " to " + hideFolder);
        String result = null;
        try {
            EventBus.getDefault().post(new TextHolder(getString(R.string.pls_wait)));
            // Runs between the TextHolder and SpareHolder events, so the blocking progress covers
            // the whole hide.
            HideFolderManager.getInstance(this).hideFiles(this, hideFolder, files, true);
            //update UI to reflect deletion.
            removeMediaFiles(files);
            prefs2.getChangeOfUnreadTotalCountOccured().put(true);
            prefs2.getChangeOfFolderListOccured().put(true);
            // Success adds 2 to the RatingHelper score; a failure below subtracts 10.
            fileOperations.increaseScore(2);
        } catch (IOException e) {
            AppLogger.errorThrowable(TAG, e);
            CrashReporter.reportError("hideFiles failed on " + hideFolder, e);
            result = "Err: " + e.getLocalizedMessage();
            fileOperations.decreaseScore(10);
        } finally {
            if (result != null) {
                TraceLog.writeLogsToSdcard();
            }
            EventBus.getDefault().post(new SpareHolder());
            showHideResult(result, files);
        }
    }

    /**
     * EventBus calls these onEventMainThread methods on the main thread for each posted event of
     * the matching type.
     */
    public void onEventMainThread(StatusMessage statusMessage) {
        AppLogger.debug(TAG, "onEventMainThread type:" + statusMessage.code + ", path:" + statusMessage.message);
        showHiddenFolderWarning(statusMessage);
        checkSdcardCleanerApps();
    }

    @UiThread
    void notifyContentChanged() {
        AppLogger.debug(TAG, "notifyUI_content_changed");
        adapter.notifyDataSetChanged();
    }

    private FrameLayout.LayoutParams createMessageLayoutParams() {
        // Places in-app messages at the top, pushed down by the action bar height plus the top
        // sticky padding.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        lp.topMargin = this.getStatusBarHeight();
        // stickyPadding[1] is the top value of the inherited sticky padding.
        lp.topMargin += this.stickyPadding[1];
        return lp;
    }

    @Override
    protected boolean hasStickyPadding() {
        // Ties the inherited sticky padding to the locker's overlay setting read in
        // setupMediaContainer.
        return useOverlay;
    }

    @UiThread
    void showHideResult(String msg, ArrayList<MediaFile> files) {
        AppLogger.debug(TAG, "showHideCompleteMsg " + msg);
        String finalMsg = msg != null ? getString(R.string.operation_failed) + "\n" + msg :
                getString(R.string.hide_success, files.size());
        int duration = (msg == null) ? 3000 : 5000;
        int color = (msg == null) ? R.color.msg_confirm : R.color.msg_alert;
        AppMsg.makeText(this, finalMsg, new AppMsg.Style(duration, color)).setLayoutParams(createMessageLayoutParams()).show();
    }

    public void onEventMainThread(TextHolder holder) {
        AppLogger.debug(TAG, "onEventMainThread OpStartEvent");
        showBlockingProgress();
    }

    public void onEventMainThread(OpWorkingEvent holder) {
        AppLogger.debug(TAG, "onEventMainThread OpWorkingEvent " + holder.fileName);
        // The progress text shows hide for visible folders and unhide for hidden ones, followed by
        // the current file name in quotes.
        showBlockingProgressDialog((folder.visible ? getString(R.string.hide) : getString(R.string.unhide)) + " \"" +
                holder.fileName + "\"");
    }

    public void onEventMainThread(SpareHolder spareHolder) {
        AppLogger.debug(TAG, "onEventMainThread OpEndEvent");
        dismissBlockingProgress();
    }

    private AbsListView.OnScrollListener createScrollListener() {
        return new MediaListScrollListener(this);
    }

    public ArrayList<MediaFile> getMediaFiles() {
        // Creates the list on first access so callers never see null, even before any load.
        if (mediaFiles == null)
            mediaFiles = new ArrayList<MediaFile>();
        return mediaFiles;
    }

    public static void startWithTransition(final Activity from, final View imageView, final Bitmap bitmap, final Folder folder) {
        AppLogger.debug(TAG, "showWithAnim " + folder);
        // Reports the bad arguments and then throws, so callers never get a launch without a
        // folder, bitmap or view.
        if (folder == null || bitmap == null || imageView == null) {
            CrashReporter.reportMessage("showWithAnim failed with " + folder + ", " + bitmap + ", " + imageView);
            throw new IllegalStateException("invalid parameters :" + folder + ", " + bitmap + ", " + imageView);
        }
        // Asks AutoLockTimer to skip the lock for this start.
        AutoLockTimer.requestSkipLock(from);
        Intent intent = new Intent(from, MediaListActivity_.class);
        intent.putExtra("folder", folder);
        // The extra key "folder" matches the @Extra on the folder field; the animation scales the
        // bitmap up from the view's top-left corner.
        from.startActivity(intent, ActivityOptions.makeThumbnailScaleUpAnimation(imageView, bitmap, 0, 0).toBundle());
    }

    public boolean isSelected(int adapterPosition) {
        // Positions are boxed so contains compares values; adapter positions include the columnNum
        // offset.
        return selectedPositions == null ? false : selectedPositions.contains(new Integer(adapterPosition));
    }

    public void refreshSelectionTitle() {
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<Integer>();
        }
        ArrayList<MediaFile> mediaFiles = getMediaFiles();
        selectedPositions.clear();
        // Selects every writable file: with 3 columns and 4 files where the second is unwritable,
        // positions 3, 5 and 6 are stored.
        for (int adapterIndex = gridSpec.columnNum; adapterIndex < gridSpec.columnNum + mediaFiles.size(); adapterIndex++) {
            if (isFileWritable(mediaFiles.get(adapterIndex - gridSpec.columnNum))) {
                selectedPositions.add(new Integer(adapterIndex));
            }
        }
        if (actionMode != null && selectedPositions != null) {
            // The title divides the selected count by the folder's stored fileCount, not by the
            // loaded list size.
            actionMode.setTitle(selectedPositions.size() + "/" + folder.fileCount);
        }
        notifyContentChanged();
    }

    public void setSelected(int adapterPosition, boolean isChecked) {
        if (selectedPositions == null) {
            selectedPositions = new ArrayList<Integer>();
        }
        if (isChecked) {
            selectedPositions.add(adapterPosition);
        } else {
            // Boxing picks remove(Object); a plain int would call remove(int) and drop the entry
            // at that index.
            selectedPositions.remove(new Integer(adapterPosition));
        }
        // The writability check and action mode update run in onSelectionChanged on the UI thread.
        onSelectionChanged(adapterPosition, isChecked);
    }

    public ArrayList<MediaFile> getSelectedFiles() {
        ArrayList<MediaFile> result = null;
        if (selectedPositions == null) {
            result = new ArrayList<MediaFile>();
        } else {
            result = new ArrayList<MediaFile>();
            for (int index : selectedPositions) {
                // Reads through adapter.getItem because the stored values are adapter positions.
                MediaFile file = (MediaFile) adapter.getItem(index);
                result.add(file);
            }
        }
        return result;
    }

    private boolean isFileWritable(MediaFile file) {
        File f = null;
        if (file.filePath != null) {
            f = new File(file.filePath);
        }
        // A null path or a path that is not a writable regular file counts as not writable.
        return file.filePath != null && f.isFile() && f.canWrite();
    }

    @UiThread
    void onSelectionChanged(int adapterPosition, boolean isChecked) {
        if (isChecked) {
            // Converts the adapter position to a mediaFiles index before checking the file.
            MediaFile f = getMediaFiles().get(toAdapterPosition(adapterPosition));
            try {
                if (!isFileWritable(f)) {
                    DialogHelper.showMessage(this, f.filePath + "\n" + getString(R.string.file_cant_read));
                    // Unchecks the position again; this re-enters onSelectionChanged with
                    // isChecked false, which may close the action mode.
                    setSelected(adapterPosition, false);
                }
            } catch (Throwable e) {
                AppLogger.errorThrowable(TAG, e);
                CrashReporter.reportError("check file existing error.", e);
            }
        }
        // An empty selection closes the action mode.
        if (selectedPositions.size() == 0) {
            actionMode.finish();
        }
        if (actionMode != null && selectedPositions != null) {
            actionMode.setTitle(selectedPositions.size() + "/" + folder.fileCount);
        }
        showSelectedShowcase();
    }

    public void clearSelection() {
        // Empties the list but keeps the object, so later adds reuse it.
        if (selectedPositions != null) {
            selectedPositions.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the ads and the shared thumbnail loader before the base class tears down.
        AdManager.destroyAds(this);
        getThumbnailLoader().destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
