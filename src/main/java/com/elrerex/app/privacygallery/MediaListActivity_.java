/*
 * Extends MediaListActivity with the setup its base class relies on: before the base onCreate
 * runs, it builds helpers and reads the folder from the launch intent or the saved state, and it
 * binds the layout views once a content view is set. Each overridden base method is then sent to
 * the right thread. UI work goes to the main thread through handler_, and a few of those methods
 * run inline when already there. File, folder and paging work is handed to BackgroundExecutor, so
 * it leaves the calling thread at once. State is saved in onSaveInstanceState and read back under
 * the same keys in restoreState.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.elrerex.app.imaging.ContextThemeHelper;
import com.elrerex.app.rating.RatingHelperImpl;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.tool.ads.AppInfo;
import com.elrerex.tool.ads.PackageUtilBackground;
import com.colureapp.privacygallery.R;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so onViewChanged can look views up through this activity, and
 * OnViewChangedListener so the notifier can call back into it when a layout is set.
 */
public final class MediaListActivity_
  extends MediaListActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * A notifier for this instance alone. onCreate installs it as the static current notifier so the
   * registration in init_ lands here, and every setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper when the activity is built, so posted runnables run on the UI thread
   * in the order they were posted, whatever thread posts them.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle bundle) {
    // Swaps in this instance's notifier while init_ and super.onCreate run, then puts the previous
    // notifier back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // init_ runs before super.onCreate, so the preferences, helpers, folder and restored paging
    // fields are already set when the base onCreate runs.
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate triggers onViewChanged, so the base onCreate runs
    // before this class binds any view field.
    setContentView(R.layout.media_list);
  }

  private void init_(Bundle savedInstanceState) {
    prefs = new AppPreferences(this);
    prefs2 = new AppPreferences(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    cleanerScanner = PackageUtilBackground.create(this);
    appLocker = ContextThemeHelper.create((Context) this);
    fileOperations = RatingHelperImpl.getInstance(this);
    // The intent's folder is read first and restoreState runs after it. A saved bundle therefore
    // replaces the intent's folder, even with null if null was saved, while a null bundle leaves
    // the intent's folder in place.
    setupMediaContainer();
    restoreState(savedInstanceState);
    // These three run after the saved fields have been restored.
    initUncaughtHandler();
    initWindowStyle();
    initVariables();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView overload notifies, so a layout set through any of them rebinds the view
    // fields and runs initViews again.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Any of these lookups may be null if the current layout lacks that id; only emptyView is
   * checked before use here.
   */
  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The casts assume each id maps to the named widget type; a mismatch throws ClassCastException
    // here, while a missing id just leaves null.
    emptyView = ((View) hasViews.findViewById(R.id.v_no_items));
    loadingView = ((View) hasViews.findViewById(R.id.v_loading));
    contentFrame = ((FrameLayout) hasViews.findViewById(R.id.v_content_wrapper));
    gridView = ((GridView) hasViews.findViewById(R.id.v_grid_view));
    container = ((ViewGroup) hasViews.findViewById(R.id.v_app_container));
    if (emptyView != null) {
      emptyView.setOnClickListener(new MediaListClickListener(this));
    }
    // initViews runs only after all five view fields are assigned, and again on each later
    // content-view change.
    initViews();
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.media_list_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result_;
    // The base class gets the first chance at every item. Only items it does not consume reach the
    // switch, and an unknown id returns false so the platform keeps dispatching it.
    if (super.onOptionsItemSelected(item)) {
      result_ = true;
    } else {
      switch (item.getItemId()) {
        case android.R.id.home:
          onHomeClicked();
          result_ = true;
          break;

        case R.id.buckedit:
          onBuckEditClicked();
          result_ = true;
          break;

        default:
          result_ = false;
          break;
      }
    }
    return result_;
  }

  private void setupMediaContainer() {
    // Only a Serializable extra under "folder" is read. With no extras or no such key, folder
    // keeps whatever value it already had.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("folder")) {
        this.folder = ((Folder) extras_.getSerializable("folder"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading the extras means a replacement intent that carries a folder switches to it, while
    // one without the key leaves the current folder unchanged.
    setupMediaContainer();
  }


  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Each key here must match its counterpart in restoreState. If a key is renamed on one side
    // only, that field comes back as false, 0 or null.
    super.onSaveInstanceState(outState);
    outState.putBoolean("mIsVisible", isForeground);
    outState.putLong("mLeaveTime", savedElapsedMs);
    outState.putSerializable("mMediaFiles", mediaFiles);
    outState.putBoolean("mIsLoadedAll", reachedEnd);
    outState.putInt("mCurrentPageIndex", pageNumber);
    outState.putInt("mPageSize", pageSize);
    outState.putSerializable("mFolder", folder);
  }

  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState!= null) {
      isForeground = savedInstanceState.getBoolean("mIsVisible");
      savedElapsedMs = savedInstanceState.getLong("mLeaveTime");
      // The unchecked cast expects the ArrayList written by onSaveInstanceState; a missing key
      // yields null.
      mediaFiles = ((ArrayList<MediaFile> ) savedInstanceState.getSerializable("mMediaFiles"));
      reachedEnd = savedInstanceState.getBoolean("mIsLoadedAll");
      pageNumber = savedInstanceState.getInt("mCurrentPageIndex");
      pageSize = savedInstanceState.getInt("mPageSize");
      folder = ((Folder) savedInstanceState.getSerializable("mFolder"));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only these two request codes reach a handler here, with resultCode and data passed through
    // unchanged; any other code is seen only by the base class.
    switch (requestCode) {
      case  100:
        onImageEditResult(resultCode, data);
        break;
      case  12345:
        onShareResult(resultCode, data);
        break;
    }
  }

    @Override
    public void showToastResId(final int doneCount) {
        // Already on the main thread, the base toast runs before this call returns. From any other
        // thread it is posted and shown later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToastResId(doneCount);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    // MediaListActivity_.super is needed because a plain super inside the
                    // anonymous Runnable would refer to Object, which has no such method.
                    MediaListActivity_ .super.showToastResId(doneCount);
                }

            });
        }

    }


    @Override
    public void showToast(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    MediaListActivity_ .super.showToast(message);
                }

            });
        }

    }


    @Override
    public void showStickyMessage(final CharSequence message, final long delayTime, final View.OnClickListener onClickListener) {
        // Unlike showToast, this always posts, even from the main thread. The message therefore
        // appears only after the current main-thread work and anything posted earlier.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showStickyMessage(message, delayTime, onClickListener);
            }

        });
    }


    @Override
    public void showSdcardCleanerApps(final ArrayList<AppInfo> deletedApps) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showSdcardCleanerApps(deletedApps);
            }

        });
    }


    @Override
    public void showBlockingProgressDialog(final String text) {
        // Inline on the main thread so the dialog is up before the caller continues; off it, the
        // dialog waits its turn in the main queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showBlockingProgressDialog(text);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    MediaListActivity_ .super.showBlockingProgressDialog(text);
                }

            });
        }

    }


    @Override
    public void dismissBlockingProgress() {
        // Follows the same rule as the show call above, so a show and a dismiss made from one
        // background thread run in that order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissBlockingProgress();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    MediaListActivity_ .super.dismissBlockingProgress();
                }

            });
        }

    }


    @Override
    public void showUnhideResult(final String message, final ArrayList<MediaFile> objects) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showUnhideResult(message, objects);
            }

        });
    }


    @Override
    public void confirmDelete(final ArrayList<MediaFile> objects) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.confirmDelete(objects);
            }

        });
    }


    @Override
    public void appendMediaFiles(final ArrayList<MediaFile> objects) {
        // Posting keeps list changes on the main thread. Several appends from a background loader
        // are applied in the order they were posted.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.appendMediaFiles(objects);
            }

        });
    }


    @Override
    public void showErrorMessage(final String message) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showErrorMessage(message);
            }

        });
    }


    @Override
    public void removeMediaFiles(final ArrayList<MediaFile> files) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.removeMediaFiles(files);
            }

        });
    }


    @Override
    public void notifyContentChanged() {
        // Runs after any append or remove already posted by the same thread, because the handler
        // queue is first in, first out.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.notifyContentChanged();
            }

        });
    }


    @Override
    public void showPleaseWait() {
        // Always posted, so a later hidePleaseWait from the same thread cannot run before it.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showPleaseWait();
            }

        });
    }


    @Override
    public void startShareIntent(final ArrayList<MediaFile> objects) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.startShareIntent(objects);
            }

        });
    }


    @Override
    public void confirmUnhide(final ArrayList<MediaFile> objects) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.confirmUnhide(objects);
            }

        });
    }


    @Override
    public void onSelectionChanged(final int position, final boolean isSelected) {
        // position and isSelected are captured as finals, so the runnable applies the values from
        // the time of the call even if the selection changes again before it runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.onSelectionChanged(position, isSelected);
            }

        });
    }


    @Override
    public void showDeleteResult(final int deleteCount, final int failCount) {
        // Both counts travel unchanged to the base class on the main thread; this override does no
        // arithmetic on them.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showDeleteResult(deleteCount, failCount);
            }

        });
    }


    @Override
    public void showSelectedShowcase() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showSelectedShowcase();
            }

        });
    }


    @Override
    public void showBuckEditShowcase() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showBuckEditShowcase();
            }

        });
    }


    @Override
    public void showFileProperties(final MediaFile mediaFile) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showFileProperties(mediaFile);
            }

        });
    }


    @Override
    public void confirmHide(final ArrayList<MediaFile> objects) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.confirmHide(objects);
            }

        });
    }


    @Override
    public void hidePleaseWait() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.hidePleaseWait();
            }

        });
    }


    @Override
    public void showMessage(final String message) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showMessage(message);
            }

        });
    }


    @Override
    public void showKitkatReadonlyAlert(final Folder parentFolder) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showKitkatReadonlyAlert(parentFolder);
            }

        });
    }


    @Override
    public void showHideResult(final String message, final ArrayList<MediaFile> objects) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.showHideResult(message, objects);
            }

        });
    }


    @Override
    public void updateStatusViews() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.updateStatusViews();
            }

        });
    }


    @Override
    public void goFinish() {
        // Finishing waits for the next main-loop turn, so code after a goFinish call still runs
        // first.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MediaListActivity_ .super.goFinish();
            }

        });
    }


    @Override
    public void checkSdcardCleanerApps() {
        // The second Task argument is a delay in milliseconds, so this check starts about one
        // second later on a background thread; every other task in this class uses 0.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.checkSdcardCleanerApps();
            }

        });
    }


    @Override
    public void recordMissingFiles(final boolean toAdd) {
        // Returns at once while the work runs off the calling thread, so code that follows this
        // call cannot assume the missing files are already recorded.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.recordMissingFiles(toAdd);
            }

        });
    }


    @Override
    public void cleanUpLibrary() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.cleanUpLibrary();
            }

        });
    }


    @Override
    public void reloadFiles() {
        // A reload queued here runs apart from the caller; any UI update it triggers has to come
        // back through one of the posted methods above to reach the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.reloadFiles();
            }

        });
    }


    @Override
    public void loadFoldersForDialog() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.loadFoldersForDialog();
            }

        });
    }


    @Override
    public void moveFilesToFolder(final ArrayList<MediaFile> objects, final Folder targetFolder) {
        // Both the list and the target folder are captured as finals and first used when the task
        // runs, not when this method is called.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.moveFilesToFolder(objects, targetFolder);
            }

        });
    }


    @Override
    public void recoverHiddenFiles(final Folder targetFolder) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.recoverHiddenFiles(targetFolder);
            }

        });
    }


    @Override
    public void deleteFiles(final ArrayList<MediaFile> objects) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.deleteFiles(objects);
            }

        });
    }


    @Override
    public void loadNextPage() {
        // Each call queues its own task. Paging fields such as pageNumber and reachedEnd are read
        // when the task runs, not at the moment of the call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.loadNextPage();
            }

        });
    }


    @Override
    public void shareFiles(final ArrayList<MediaFile> objects) {
        // The sharing work runs in the background. startShareIntent, which posts to the main
        // thread, is the UI-side entry for launching the share.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.shareFiles(objects);
            }

        });
    }


    @Override
    public void hideFiles(final ArrayList<MediaFile> objects, final Folder targetFolder) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.hideFiles(objects, targetFolder);
            }

        });
    }


    @Override
    public void unhideFiles(final ArrayList<MediaFile> objects) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                MediaListActivity_ .super.unhideFiles(objects);
            }

        });
    }

}
