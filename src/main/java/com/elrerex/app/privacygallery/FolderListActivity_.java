/*
 * Runs the folder list screen as a subclass of FolderListActivity that sets up helpers, intent
 * extras and saved state before the superclass onCreate. It binds the layout's views once the
 * content is set, and moves UI calls onto the main thread and background calls onto
 * BackgroundExecutor. Public overrides hand their arguments to runnable or task objects, which
 * come back through the static callSuper methods and the private super methods to reach the
 * superclass bodies. onViewChangedNotifier_ links setContentView to view binding, and handler_
 * carries every main-thread post.
 */
package com.elrerex.app.privacygallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.elrerex.app.imaging.ContextThemeHelper;
import com.elrerex.app.rating.RatingHelperImpl;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.tool.ads.AppInfo;
import com.elrerex.tool.ads.PackageUtilBackground;
import com.colureapp.privacygallery.R;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import startup.hook.runtime.core.Injector;

public final class FolderListActivity_
  extends FolderListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered during init_. It is the global notifier only while init_ and
   * super.onCreate run, but each setContentView override notifies it directly, which is how
   * onViewChanged gets called.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper when the object is built, so posts from any thread run on the UI
   * thread, even before onCreate. Plain posts run in the order they were made, while a 200 ms
   * postDelayed lets plain posts issued after it run first.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  // Entry points for the posted runnables and background tasks to run the superclass implementation.
  static void callSuperBindLicenseService(FolderListActivity_ activity) {
    // Static and package-private so that the runnables and tasks in this package can reach the
    // private super bridges, which they can't call themselves.
    activity.superBindLicenseService();
  }

  static void callSuperStartMediaRemovalService(FolderListActivity_ activity) {
    activity.superStartMediaRemovalService();
  }

  static void callSuperCheckVisitInterval(FolderListActivity_ activity) {
    activity.superCheckVisitInterval();
  }

  static void callSuperCleanupTempFiles(FolderListActivity_ activity) {
    activity.superCleanupTempFiles();
  }

  static void callSuperCheckSdcardState(FolderListActivity_ activity) {
    activity.superCheckSdcardState();
  }

  static void callSuperCheckAndSendStatus(FolderListActivity_ activity) {
    activity.superCheckAndSendStatus();
  }

  static void callSuperInitAnalytics(FolderListActivity_ activity) {
    activity.superInitAnalytics();
  }

  static void callSuperRunPendingActions(FolderListActivity_ activity) {
    activity.superRunPendingActions();
  }

  static void callSuperRepairConfigFiles(FolderListActivity_ activity) {
    activity.superRepairConfigFiles();
  }

  static void callSuperCheckFolderFiles(FolderListActivity_ activity) {
    activity.superCheckFolderFiles();
  }

  static void callSuperLoadFolders(FolderListActivity_ activity) {
    activity.superLoadFolders();
  }

  static void callSuperSendLostFileReport(FolderListActivity_ activity, FolderListActivity finalContext) {
    activity.superSendLostFileReport(finalContext);
  }

  static void callSuperShowReadonlyAlert(FolderListActivity_ activity, Folder selectedAlbum) {
    activity.superShowReadonlyAlert(selectedAlbum);
  }

  static void callSuperRenameFolder(FolderListActivity_ activity, Folder selectedAlbum, String newName) {
    activity.superRenameFolder(selectedAlbum, newName);
  }

  static void callSuperShowStickyMessage(FolderListActivity_ activity, CharSequence msg, long duration, View.OnClickListener listener) {
    activity.superShowStickyMessage(msg, duration, listener);
  }

  static void callSuperShowHideResult(FolderListActivity_ activity, String err, int total) {
    activity.superShowHideResult(err, total);
  }

  static void callSuperShowSnackbar(FolderListActivity_ activity, String message, int length, int action) {
    activity.superShowSnackbar(message, length, action);
  }

  static void callSuperShowUnhideResult(FolderListActivity_ activity, String err, ArrayList<Folder> selection) {
    activity.superShowUnhideResult(err, selection);
  }

  static void callSuperShowSdcardCleanerApps(FolderListActivity_ activity, ArrayList<AppInfo> apps) {
    activity.superShowSdcardCleanerApps(apps);
  }

  static void callSuperAskContinueHide(FolderListActivity_ activity, ArrayList<Folder> selection, ArrayList<String> missingPaths, boolean needsCopy) {
    activity.superAskContinueHide(selection, missingPaths, needsCopy);
  }

  static void callSuperDismissBlockingProgress(FolderListActivity_ activity) {
    activity.superDismissBlockingProgress();
  }

  static void callSuperShowToastResId(FolderListActivity_ activity, int resId) {
    activity.superShowToastResId(resId);
  }

  static void callSuperRecoverHiddenFiles(FolderListActivity_ activity, Folder safeFolder) {
    activity.superRecoverHiddenFiles(safeFolder);
  }

  static void callSuperShowToast(FolderListActivity_ activity, String error) {
    activity.superShowToast(error);
  }

  static void callSuperConfirmHide(FolderListActivity_ activity, ArrayList<Folder> finalSelection) {
    activity.superConfirmHide(finalSelection);
  }

  static void callSuperUpdateTabUnderlines(FolderListActivity_ activity, boolean hideIndicators) {
    activity.superUpdateTabUnderlines(hideIndicators);
  }

  static void callSuperShowPicasaShowcase(FolderListActivity_ activity) {
    activity.superShowPicasaShowcase();
  }

  static void callSuperShowSdcardMessage(FolderListActivity_ activity, int step) {
    activity.superShowSdcardMessage(step);
  }

  static void callSuperWriteFolderRecord(FolderListActivity_ activity, Folder selectedAlbum) {
    activity.superWriteFolderRecord(selectedAlbum);
  }

  static void callSuperConfirmUnhide(FolderListActivity_ activity, ArrayList<Folder> finalSelection) {
    activity.superConfirmUnhide(finalSelection);
  }

  static void callSuperAnimateUnderline(FolderListActivity_ activity, boolean toInvisible) {
    activity.superAnimateUnderline(toInvisible);
  }

  static void callSuperShowBlockingProgressDialog(FolderListActivity_ activity, String msg) {
    activity.superShowBlockingProgressDialog(msg);
  }

  static void callSuperShowRenameDialog(FolderListActivity_ activity, ArrayList<Folder> finalSelection) {
    activity.superShowRenameDialog(finalSelection);
  }

  static void callSuperRecordMissingFiles(FolderListActivity_ activity, boolean newState) {
    activity.superRecordMissingFiles(newState);
  }

  static void callSuperUpdateActionBar(FolderListActivity_ activity) {
    activity.superUpdateActionBar();
  }

  static void callSuperShowMessage(FolderListActivity_ activity, String message) {
    activity.superShowMessage(message);
  }

  static void callSuperValidateFolders(FolderListActivity_ activity, ArrayList<Folder> protectedFolders) {
    activity.superValidateFolders(protectedFolders);
  }

  static void callSuperShowHiddenFilesShowcase(FolderListActivity_ activity) {
    activity.superShowHiddenFilesShowcase();
  }

  static void callSuperUnhideFolders(FolderListActivity_ activity, ArrayList<Folder> selection) {
    activity.superUnhideFolders(selection);
  }

  static void callSuperShowInvisibleShowcase(FolderListActivity_ activity) {
    activity.superShowInvisibleShowcase();
  }

  static void callSuperHideFolders(FolderListActivity_ activity, ArrayList<Folder> finalSelection) {
    activity.superHideFolders(finalSelection);
  }

  static void callSuperShowFilterShowcase(FolderListActivity_ activity) {
    activity.superShowFilterShowcase();
  }

  static void callSuperShowSyncPicasaAlert(FolderListActivity_ activity) {
    activity.superShowSyncPicasaAlert();
  }

  static void callSuperUpdateStatusView(FolderListActivity_ activity) {
    activity.superUpdateStatusView();
  }

  static void callSuperNotifyMediaFilterChanged(FolderListActivity_ activity) {
    activity.superNotifyMediaFilterChanged();
  }

  static void callSuperNotifyFoldersChanged(FolderListActivity_ activity) {
    activity.superNotifyFoldersChanged();
  }

  static void callSuperEnterActionMode(FolderListActivity_ activity) {
    activity.superEnterActionMode();
  }

  static void callSuperShowInstallPtDialog(FolderListActivity_ activity) {
    activity.superShowInstallPtDialog();
  }

  static void callSuperUpdateActionModeTitle(FolderListActivity_ activity) {
    activity.superUpdateActionModeTitle();
  }

  static void callSuperShowPicasaLongPressShowcase(FolderListActivity_ activity) {
    activity.superShowPicasaLongPressShowcase();
  }

  static void callSuperUpdateUnreadBadge(FolderListActivity_ activity) {
    activity.superUpdateUnreadBadge();
  }

  static void callSuperCleanUpLibrary(FolderListActivity_ activity) {
    activity.superCleanUpLibrary();
  }

  static void callSuperCheckSdcardCleanerApps(FolderListActivity_ activity) {
    activity.superCheckSdcardCleanerApps();
  }

  static void callSuperReloadFolders(FolderListActivity_ activity) {
    activity.superReloadFolders();
  }

  static void callSuperCheckFirstLogin(FolderListActivity_ activity) {
    activity.superCheckFirstLogin();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the global notifier that was in place before. Swapping in this
    // activity's own notifier first makes registerOnViewChangedListener in init_ attach to
    // onViewChangedNotifier_ and not to some other notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // init_ runs before super.onCreate, so the preferences, helpers, extras and restored fields
    // are already set if the superclass onCreate reads them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Receives the activity only after the superclass onCreate has finished, while this notifier
    // is still the global one.
    Injector.inject(this);
    // Puts the previous global notifier back, so that later registrations elsewhere don't attach
    // to this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The notifier swap has ended by now, but the override notifies onViewChangedNotifier_
    // directly. So onViewChanged and setupViews still run inside this call, before onCreate
    // returns.
    setContentView(R.layout.folder_list);
  }

  private void init_(Bundle savedInstanceState) {
    // Both fields get separate AppPreferences instances over the same context.
    prefs = new AppPreferences(this);
    prefs4 = new AppPreferences(this);
    // Registers with whatever notifier is global at that moment. This is correct only because
    // onCreate swapped in onViewChangedNotifier_ first, and calling init_ from elsewhere would
    // register on a different notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // These helpers are created before restoreState and initUncaughtHandler run, so both of those
    // can use them.
    cleanerScanner = PackageUtilBackground.create(this);
    appLocker = ContextThemeHelper.create(this);
    ratingHelper = RatingHelperImpl.getInstance(this);
    injectExtras_();
    // Must follow injectExtras_ and the helper setup. With a null bundle nothing is restored and
    // the fields keep their defaults.
    restoreState(savedInstanceState);
    // Runs last in init_, after the extras and saved state are in place.
    initUncaughtHandler();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Each setContentView variant calls super first, so the views exist before the notifier
    // triggers the lookups. Replacing the content later binds all six view fields again and runs
    // setupViews again.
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
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Back is sent to onBackPressed by hand only on SDK levels below 5, and only on the first
        // key-down (repeat count 0), so holding the key does not fire it many times. Newer levels
        // leave it to the platform.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(event.getRepeatCount() == 0)) {
          this.onBackPressed();
        }
        break;
      default:
        break;
    }
    // Every key, including a handled back press, still goes on to super.onKeyDown.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null if the layout lacks that id, and only emptyView is checked before use.
    // Each cast throws ClassCastException if the view found is of another type.
    contentFrame = ((FrameLayout) hasViews.findViewById(R.id.v_content_wrapper));
    folderGrid = ((GridView) hasViews.findViewById(R.id.v_grid_view));
    mainContainer = ((ViewGroup) hasViews.findViewById(R.id.v_app_container));
    snackbarParent = ((ViewGroup) hasViews.findViewById(R.id.v_content_container));
    emptyView = hasViews.findViewById(R.id.v_no_items);
    loadingView = hasViews.findViewById(R.id.v_loading);
    // When the layout has no v_no_items view, no refresh listener is attached and nothing fails.
    if (emptyView!= null) {
      // Wires the click handler on the empty-state view, so tapping it while the grid shows no
      // items reaches FolderListRefreshClickListener.
      emptyView.setOnClickListener(new FolderListRefreshClickListener(this));
    }
    // Called only after all six fields are assigned, so setupViews sees the views of the current
    // layout, some of which may be null.
    setupViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    // The menu is inflated before super, so the superclass sees and can change these items.
    inflater.inflate(R.menu.folder_list_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The superclass gets the first chance, and if it returns true, none of the cases below run.
    if (super.onOptionsItemSelected(item)) {
      return true;
    }
    switch (item.getItemId()) {
      case R.id.media_image:
        onImageFilterSelected(item);
        return true;
      case R.id.media_video:
        onVideoFilterSelected(item);
        return true;
      case R.id.media_picasa:
        onPicasaFilterSelected(item);
        return true;
      case R.id.settings:
        openSettings();
        return true;
      case R.id.test:
        runDebugTest();
        return true;
      case R.id.help:
        openHelp();
        return true;
      case R.id.feedback:
        showLostFilesDialog();
        return true;
      case R.id.license:
        onLicenseClick();
        return true;
      case R.id.quit:
        quitApp();
        return true;
    }
    // Unknown ids return false, so the framework keeps dispatching the item.
    return false;
  }

  private void injectExtras_() {
    // getExtras is null when the intent carries no extras, and then both fields keep their current
    // values.
    final Bundle extras = getIntent().getExtras();
    if (extras!= null) {
      // A missing key leaves the field as it is: its default on the first call, or the last value
      // read after setIntent.
      if (extras.containsKey("mediaType")) {
        extraMediaType = extras.getString("mediaType");
      }
      if (extras.containsKey("show")) {
        extraVisibility = extras.getString("show");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Reads the extras again whenever the intent is replaced. A new intent that lacks "show", for
    // example, keeps the earlier extraVisibility.
    injectExtras_();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Each key here pairs with one read in restoreState. Renaming a key on only one side silently
    // restores the default value.
    outState.putBoolean("mIsVisible", isForeground);
    outState.putLong("mLeaveTime", savedElapsedMs);
    outState.putBoolean("mShowVisible", showVisible);
    outState.putInt("mUnread", lastUnreadCount);
    // The folder list is stored as a Serializable, so its Folder elements must be serializable for
    // the bundle to be written.
    outState.putSerializable("mFolders", folders);
    outState.putBoolean("mCheckedInvisibleFolders", invisibleFoldersFixed);
    outState.putInt("mMediaType", mediaType);
  }

  private void restoreState(final Bundle savedInstanceState) {
    if (savedInstanceState!= null) {
      // Missing keys give false, 0 or 0L. A missing "mFolders" sets folders to null, and the cast
      // to ArrayList<Folder> is unchecked.
      isForeground = savedInstanceState.getBoolean("mIsVisible");
      savedElapsedMs = savedInstanceState.getLong("mLeaveTime");
      showVisible = savedInstanceState.getBoolean("mShowVisible");
      lastUnreadCount = savedInstanceState.getInt("mUnread");
      folders = ((ArrayList<Folder> ) savedInstanceState.getSerializable("mFolders"));
      invisibleFoldersFixed = savedInstanceState.getBoolean("mCheckedInvisibleFolders");
      mediaType = savedInstanceState.getInt("mMediaType");
    }
  }

  @Override
  public void showStickyMessage(final CharSequence msg, final long duration, final View.OnClickListener listener) {
    // Always posts, even from the main thread, so the caller returns before the message shows and
    // the runnable runs after the current UI work.
    handler_.post(new FolderListShowStickyMessageRunnable(this, msg, duration, listener));
  }

  @Override
  public void showToastResId(final int resId) {
    // On the main thread this runs inline and the toast is shown before the call returns. From any
    // other thread it is posted, unlike the methods that always post.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToastResId(resId);
    } else {
      handler_.post(new FolderListShowToastResIdRunnable(this, resId));
    }
  }

  @Override
  public void dismissBlockingProgress() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Off the main thread, a dismiss posted here runs after any show that was posted earlier
      // from the same thread, because plain posts keep their order.
      super.dismissBlockingProgress();
    } else {
      handler_.post(new FolderListDismissBlockingProgressRunnable(this));
    }
  }

  @Override
  public void showToast(final String error) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(error);
    } else {
      handler_.post(new FolderListShowToastRunnable(this, error));
    }
  }

  @Override
  public void showBlockingProgressDialog(final String msg) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showBlockingProgressDialog(msg);
    } else {
      handler_.post(new FolderListShowBlockingProgressDialogRunnable(this, msg));
    }
  }

  @Override
  public void showSdcardCleanerApps(final ArrayList<AppInfo> apps) {
    handler_.post(new FolderListShowSdcardCleanerAppsRunnable(this, apps));
  }

  @Override
  public void showReadonlyAlert(final Folder selectedAlbum) {
    handler_.post(new FolderListShowReadonlyAlertRunnable(this, selectedAlbum));
  }

  @Override
  public void showPicasaShowcase() {
    // Waits 200 ms before running, and showInvisibleShowcase and showFilterShowcase use the same
    // delay.
    handler_.postDelayed(new FolderListShowPicasaShowcaseRunnable(this), 200);
  }

  @Override
  public void updateActionBar() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateActionBar();
    } else {
      handler_.post(new FolderListUpdateActionBarRunnable(this));
    }
  }

  @Override
  public void updateTabUnderlines(final boolean hideIndicators) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateTabUnderlines(hideIndicators);
    } else {
      handler_.post(new FolderListUpdateTabUnderlinesRunnable(this, hideIndicators));
    }
  }

  @Override
  public void showHiddenFilesShowcase() {
    handler_.post(new FolderListShowHiddenFilesShowcaseRunnable(this));
  }

  @Override
  public void showSnackbar(final String message, final int length, final int action) {
    handler_.post(new FolderListShowSnackbarRunnable(this, message, length, action));
  }

  @Override
  public void animateUnderline(final boolean toInvisible) {
    handler_.post(new FolderListAnimateUnderlineRunnable(this, toInvisible));
  }

  @Override
  public void showInvisibleShowcase() {
    handler_.postDelayed(new FolderListShowInvisibleShowcaseRunnable(this), 200);
  }

  @Override
  public void askContinueHide(final ArrayList<Folder> selection, final ArrayList<String> missingPaths, final boolean needsCopy) {
    // All three arguments go into the runnable, which passes them on unchanged to askContinueHide
    // in the superclass.
    handler_.post(new FolderListAskContinueHideRunnable(this, selection, missingPaths, needsCopy));
  }

  @Override
  public void confirmHide(final ArrayList<Folder> finalSelection) {
    handler_.post(new FolderListConfirmHideRunnable(this, finalSelection));
  }

  @Override
  public void showFilterShowcase() {
    handler_.postDelayed(new FolderListShowFilterShowcaseRunnable(this), 200);
  }

  @Override
  public void showSyncPicasaAlert() {
    handler_.post(new FolderListShowSyncPicasaAlertRunnable(this));
  }

  @Override
  public void updateStatusView() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateStatusView();
    } else {
      handler_.post(new FolderListUpdateStatusViewRunnable(this));
    }
  }

  @Override
  public void showUnhideResult(final String err, final ArrayList<Folder> selection) {
    handler_.post(new FolderListShowUnhideResultRunnable(this, err, selection));
  }

  @Override
  public void notifyMediaFilterChanged() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.notifyMediaFilterChanged();
    } else {
      handler_.post(new FolderListNotifyMediaFilterChangedRunnable(this));
    }
  }

  @Override
  public void showMessage(final String message) {
    handler_.post(new FolderListShowMessageRunnable(this, message));
  }

  @Override
  public void notifyFoldersChanged() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.notifyFoldersChanged();
    } else {
      handler_.post(new FolderListNotifyFoldersChangedRunnable(this));
    }
  }

  @Override
  public void enterActionMode() {
    // Always posted, so code after enterActionMode on the main thread runs before action mode
    // begins.
    handler_.post(new FolderListEnterActionModeRunnable(this));
  }

  @Override
  public void showInstallPtDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showInstallPtDialog();
    } else {
      handler_.post(new FolderListShowInstallPtDialogRunnable(this));
    }
  }

  @Override
  public void updateActionModeTitle() {
    // Always posted, so a title update requested right after enterActionMode is queued behind it
    // and runs after it.
    handler_.post(new FolderListUpdateActionModeTitleRunnable(this));
  }

  @Override
  public void showHideResult(final String err, final int total) {
    handler_.post(new FolderListShowHideResultRunnable(this, err, total));
  }

  @Override
  public void confirmUnhide(final ArrayList<Folder> finalSelection) {
    handler_.post(new FolderListConfirmUnhideRunnable(this, finalSelection));
  }

  @Override
  public void showSdcardMessage(final int step) {
    handler_.post(new FolderListShowSdcardMessageRunnable(this, step));
  }

  @Override
  public void showPicasaLongPressShowcase() {
    handler_.post(new FolderListShowPicasaLongPressShowcaseRunnable(this));
  }

  @Override
  public void showRenameDialog(final ArrayList<Folder> finalSelection) {
    handler_.post(new FolderListShowRenameDialogRunnable(this, finalSelection));
  }

  @Override
  public void updateUnreadBadge() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateUnreadBadge();
    } else {
      handler_.post(new FolderListUpdateUnreadBadgeRunnable(this));
    }
  }

  @Override
  public void cleanUpLibrary() {
    // Hands a task holding this activity to BackgroundExecutor, and the call returns at once. The
    // superclass cleanUpLibrary then runs away from the calling thread.
    BackgroundExecutor.execute(new FolderListCleanUpLibraryTask(this, "", 0, ""));
  }

  @Override
  public void checkSdcardCleanerApps() {
    // Passes 1000 where most tasks here pass 0.
    BackgroundExecutor.execute(new FolderListCheckSdcardCleanerAppsTask(this, "", 1000, ""));
  }

  @Override
  public void recordMissingFiles(final boolean newState) {
    BackgroundExecutor.execute(new FolderListRecordMissingFilesTask(this, "", 0, "", newState));
  }

  @Override
  public void reloadFolders() {
    // Passes 100 where most tasks here pass 0, and checkAndSendStatus passes 2000.
    BackgroundExecutor.execute(new FolderListReloadFoldersTask(this, "", 100, ""));
  }

  @Override
  public void validateFolders(final ArrayList<Folder> protectedFolders) {
    BackgroundExecutor.execute(new FolderListValidateFoldersTask(this, "", 0, "", protectedFolders));
  }

  @Override
  public void checkFirstLogin() {
    BackgroundExecutor.execute(new FolderListCheckFirstLoginTask(this, "", 0, ""));
  }

  @Override
  public void bindLicenseService() {
    BackgroundExecutor.execute(new FolderListBindLicenseServiceTask(this, "", 0, ""));
  }

  @Override
  public void startMediaRemovalService() {
    BackgroundExecutor.execute(new FolderListStartMediaRemovalServiceTask(this, "", 0, ""));
  }

  @Override
  public void unhideFolders(final ArrayList<Folder> selection) {
    // The selection list goes to the task as given. unhideFolders and hideFolders both return
    // before any folder has changed.
    BackgroundExecutor.execute(new FolderListUnhideFoldersTask(this, "", 0, "", selection));
  }

  @Override
  public void checkVisitInterval() {
    BackgroundExecutor.execute(new FolderListCheckVisitIntervalTask(this, "", 0, ""));
  }

  @Override
  public void cleanupTempFiles() {
    BackgroundExecutor.execute(new FolderListCleanupTempFilesTask(this, "", 0, ""));
  }

  @Override
  public void recoverHiddenFiles(final Folder safeFolder) {
    BackgroundExecutor.execute(new FolderListRecoverHiddenFilesTask(this, "", 0, "", safeFolder));
  }

  @Override
  public void writeFolderRecord(final Folder selectedAlbum) {
    BackgroundExecutor.execute(new FolderListWriteFolderRecordTask(this, "", 0, "", selectedAlbum));
  }

  @Override
  public void checkSdcardState() {
    BackgroundExecutor.execute(new FolderListCheckSdcardStateTask(this, "", 0, ""));
  }

  @Override
  public void checkAndSendStatus() {
    BackgroundExecutor.execute(new FolderListCheckAndSendStatusTask(this, "", 2000, ""));
  }

  @Override
  public void initAnalytics() {
    BackgroundExecutor.execute(new FolderListInitAnalyticsTask(this, "", 0, ""));
  }

  @Override
  public void runPendingActions() {
    BackgroundExecutor.execute(new FolderListRunPendingActionsTask(this, "", 0, ""));
  }

  @Override
  public void repairConfigFiles() {
    BackgroundExecutor.execute(new FolderListRepairConfigFilesTask(this, "", 0, ""));
  }

  @Override
  public void sendLostFileReport(final FolderListActivity finalContext) {
    BackgroundExecutor.execute(new FolderListSendLostFileReportTask(this, "", 0, "", finalContext));
  }

  @Override
  public void renameFolder(final Folder selectedAlbum, final String newName) {
    BackgroundExecutor.execute(new FolderListRenameFolderTask(this, "", 0, "", selectedAlbum, newName));
  }

  @Override
  public void hideFolders(final ArrayList<Folder> finalSelection) {
    // The only task here without the FolderList prefix on its name. It carries finalSelection for
    // the superclass hideFolders.
    BackgroundExecutor.execute(new RemoveItemsTask(this, "", 0, "", finalSelection));
  }

  @Override
  public void checkFolderFiles() {
    BackgroundExecutor.execute(new FolderListCheckFolderFilesTask(this, "", 0, ""));
  }

  @Override
  public void loadFolders() {
    BackgroundExecutor.execute(new FolderListLoadFoldersTask(this, "", 0, ""));
  }

  /**
   * The private bridges reach the superclass bodies. A runnable or task can't call the public
   * method, because the override would post or queue it again, forever.
   */
  private void superBindLicenseService() {
    super.bindLicenseService();
  }

  private void superStartMediaRemovalService() {
    super.startMediaRemovalService();
  }

  private void superCheckVisitInterval() {
    super.checkVisitInterval();
  }

  private void superCleanupTempFiles() {
    super.cleanupTempFiles();
  }

  private void superCheckSdcardState() {
    super.checkSdcardState();
  }

  private void superCheckAndSendStatus() {
    super.checkAndSendStatus();
  }

  private void superInitAnalytics() {
    super.initAnalytics();
  }

  private void superRunPendingActions() {
    super.runPendingActions();
  }

  private void superRepairConfigFiles() {
    super.repairConfigFiles();
  }

  private void superCheckFolderFiles() {
    super.checkFolderFiles();
  }

  private void superLoadFolders() {
    super.loadFolders();
  }

  private void superSendLostFileReport(FolderListActivity finalContext) {
    // Passes finalContext through as received; it need not be this activity.
    super.sendLostFileReport(finalContext);
  }

  private void superShowReadonlyAlert(Folder selectedAlbum) {
    super.showReadonlyAlert(selectedAlbum);
  }

  private void superRenameFolder(Folder selectedAlbum, String newName) {
    super.renameFolder(selectedAlbum, newName);
  }

  private void superShowStickyMessage(CharSequence msg, long duration, View.OnClickListener listener) {
    super.showStickyMessage(msg, duration, listener);
  }

  private void superShowHideResult(String err, int total) {
    super.showHideResult(err, total);
  }

  private void superShowSnackbar(String message, int length, int action) {
    super.showSnackbar(message, length, action);
  }

  private void superShowUnhideResult(String err, ArrayList<Folder> selection) {
    super.showUnhideResult(err, selection);
  }

  private void superShowSdcardCleanerApps(ArrayList<AppInfo> apps) {
    super.showSdcardCleanerApps(apps);
  }

  private void superAskContinueHide(ArrayList<Folder> selection, ArrayList<String> missingPaths, boolean needsCopy) {
    super.askContinueHide(selection, missingPaths, needsCopy);
  }

  private void superDismissBlockingProgress() {
    // Reached only when dismissBlockingProgress was called off the main thread. On the main thread
    // the override calls super directly.
    super.dismissBlockingProgress();
  }

  private void superShowToastResId(int resId) {
    super.showToastResId(resId);
  }

  private void superRecoverHiddenFiles(Folder safeFolder) {
    super.recoverHiddenFiles(safeFolder);
  }

  private void superShowToast(String error) {
    super.showToast(error);
  }

  private void superConfirmHide(ArrayList<Folder> finalSelection) {
    super.confirmHide(finalSelection);
  }

  private void superUpdateTabUnderlines(boolean hideIndicators) {
    super.updateTabUnderlines(hideIndicators);
  }

  private void superShowPicasaShowcase() {
    // Runs when the 200 ms delayed post fires, on the main thread.
    super.showPicasaShowcase();
  }

  private void superShowSdcardMessage(int step) {
    super.showSdcardMessage(step);
  }

  private void superWriteFolderRecord(Folder selectedAlbum) {
    super.writeFolderRecord(selectedAlbum);
  }

  private void superConfirmUnhide(ArrayList<Folder> finalSelection) {
    super.confirmUnhide(finalSelection);
  }

  private void superAnimateUnderline(boolean toInvisible) {
    super.animateUnderline(toInvisible);
  }

  private void superShowBlockingProgressDialog(String msg) {
    super.showBlockingProgressDialog(msg);
  }

  private void superShowRenameDialog(ArrayList<Folder> finalSelection) {
    super.showRenameDialog(finalSelection);
  }

  private void superRecordMissingFiles(boolean newState) {
    super.recordMissingFiles(newState);
  }

  private void superUpdateActionBar() {
    super.updateActionBar();
  }

  private void superShowMessage(String message) {
    // Used only through the runnable, because showMessage always posts, even when it is called on
    // the main thread.
    super.showMessage(message);
  }

  private void superValidateFolders(ArrayList<Folder> protectedFolders) {
    super.validateFolders(protectedFolders);
  }

  private void superShowHiddenFilesShowcase() {
    super.showHiddenFilesShowcase();
  }

  private void superUnhideFolders(ArrayList<Folder> selection) {
    super.unhideFolders(selection);
  }

  private void superShowInvisibleShowcase() {
    super.showInvisibleShowcase();
  }

  private void superHideFolders(ArrayList<Folder> finalSelection) {
    // When reached through RemoveItemsTask, the superclass hideFolders runs on the executor thread
    // and not on the UI thread.
    super.hideFolders(finalSelection);
  }

  private void superShowFilterShowcase() {
    super.showFilterShowcase();
  }

  private void superShowSyncPicasaAlert() {
    super.showSyncPicasaAlert();
  }

  private void superUpdateStatusView() {
    super.updateStatusView();
  }

  private void superNotifyMediaFilterChanged() {
    super.notifyMediaFilterChanged();
  }

  private void superNotifyFoldersChanged() {
    super.notifyFoldersChanged();
  }

  private void superEnterActionMode() {
    super.enterActionMode();
  }

  private void superShowInstallPtDialog() {
    super.showInstallPtDialog();
  }

  private void superUpdateActionModeTitle() {
    super.updateActionModeTitle();
  }

  private void superShowPicasaLongPressShowcase() {
    super.showPicasaLongPressShowcase();
  }

  private void superUpdateUnreadBadge() {
    super.updateUnreadBadge();
  }

  private void superCleanUpLibrary() {
    // When reached through its task, super.cleanUpLibrary runs on a background thread, so any UI
    // work it does has to go through the posting overrides above.
    super.cleanUpLibrary();
  }

  private void superCheckSdcardCleanerApps() {
    super.checkSdcardCleanerApps();
  }

  private void superReloadFolders() {
    // Reached from the task that reloadFolders queues with the value 100, not directly from
    // reloadFolders.
    super.reloadFolders();
  }

  private void superCheckFirstLogin() {
    // When reached through its task, the superclass checkFirstLogin runs on the executor thread
    // and not on the UI thread.
    super.checkFirstLogin();
  }

}
