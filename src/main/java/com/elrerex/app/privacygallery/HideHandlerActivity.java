/*
 * Hides photos and videos shared to the app through ACTION_SEND or ACTION_SEND_MULTIPLE. After the
 * views bind, handleHideRequest runs in the background and resolves each shared stream URI to a
 * Photo or Video through MediaDao. It sorts the results into hideable local files, missing paths
 * and a non-local flag. Accepted files are hidden folder by folder in hideFolders, after a
 * confirmation dialog when media deletion is unsafe and a file sits on secondary storage. UI
 * updates go through @UiThread methods; the result appears as an AppMsg, and a button then leads
 * to the folder list.
 */
package com.elrerex.app.privacygallery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.privacygallery.media.HideFolderManager;
import com.elrerex.app.privacygallery.media.StatusMessage;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.app.privacygallery.model.Photo;
import com.elrerex.app.privacygallery.model.Video;
import com.elrerex.tool.ads.StorageUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.colureapp.privacygallery.R;
import com.devspark.appmsg.AppMsg;

import java.io.File;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.NoTitle;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hide_handler)
@NoTitle
public class HideHandlerActivity extends PgActivity {

    @ViewById
    ProgressBar progressBar;
    @ViewById
    TextView statusText;
    @ViewById
    Button hideButton;

    /**
     * Set once a supported share intent is taken up and never reset in this class, so a repeated
     * call to handleHideRequest cannot hide the same items twice.
     */
    private boolean handlingRequest = false;

    @AfterInject
    void disableAutoLock() {
        // Auto-lock is disabled right after injection, before any view is bound.
        getAutoLockTimer().disable();
    }

    @AfterViews
    void initViews() {
        // The navigation button stays hidden until showIdle reveals it after the work ends.
        // Clicking it opens the folder list and finishes this screen.
        hideButton.setVisibility(View.GONE);
        hideButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppLogger.debug("HideHandler", "Clicked navi home button");
                Intent intent = new Intent(HideHandlerActivity.this, FolderListActivity_.class);
                startActivity(intent);
                HideHandlerActivity.this.finish();
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        // The spinner and placeholder text stay until setStatus names each folder as it is hidden.
        statusText.setText("...");

        // Because of @Background, this call returns at once and the scan runs on a worker thread.
        handleHideRequest();
    }

    @Background
    void handleHideRequest() {
        AppLogger.verbose("HideHandler", "handleHideFromGalleryRequest()");
        boolean hasNonLocalFiles = false;
        Intent intent = getIntent();
        // Work starts only for the two share actions and only on the first call. Any other intent
        // leaves the screen showing its spinner, with the button still hidden.
        if (!handlingRequest && null != intent
                && (Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_SEND_MULTIPLE
                        .equals(intent.getAction()))) {

            AppLogger.debug("HideHandler",
                    "handleHideFromGalleryRequest action:" + intent.getAction());
            handlingRequest = true;

            ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>();
            ArrayList<String> nonExistingFiles = new ArrayList<String>();

            if (intent.getAction().equals(Intent.ACTION_SEND)) {
                AppLogger.debug("HideHandler", "received single hide intent");
                Bundle extras = intent.getExtras();
                if (null != extras && extras.containsKey(Intent.EXTRA_STREAM)) {
                    Uri uri = (Uri)extras.getParcelable(Intent.EXTRA_STREAM);
                    boolean handled = false;
                    // A URI counts as video either when MediaDao says so up front or when loading
                    // it as a photo throws with "video" in the message. Both routes set handled
                    // and reach the video load below.
                    if (MediaDao.isVideoFile(this, uri)) {
                        handled = true;
                    } else {
                        try {
                            // If not video, try it as an image
                            Photo photo = MediaDao.loadPhoto(this, uri);
                            AppLogger.debug("HideHandler", "handled as image");
                            if (null != photo && null != photo.filePath) {
                                // Every loaded file is sorted the same way. A path that is not an
                                // existing regular file goes to nonExistingFiles. An existing path
                                // without a leading separator only sets hasNonLocalFiles. An
                                // absolute existing path is accepted. A null result or a null path
                                // drops the item silently.
                                if (!new File(photo.filePath).isFile()) {
                                    nonExistingFiles.add(photo.filePath);
                                } else if (!photo.filePath.startsWith(File.separator)) {
                                    hasNonLocalFiles = true;
                                } else {
                                    // Managed to get the native file path
                                    mediaFiles.add(photo);
                                }
                            }
                        } catch (Throwable t) {
                            AppLogger.errorThrowable("HideHandler", t);
                            // Any other photo-load failure is logged, and the URI is dropped
                            // without a report.
                            if (null != t.getMessage() && t.getMessage().indexOf("video") != -1) {
                                handled = true;
                            }
                        }
                    }

                    if (handled) {
                        AppLogger.debug("HideHandler", "handled as video");
                        try {
                            Video video = MediaDao.loadVideo(this, uri);
                            if (null != video && null != video.filePath) {
                                if (!new File(video.filePath).isFile()) {
                                    nonExistingFiles.add(video.filePath);
                                } else if (!video.filePath.startsWith(File.separator)) {
                                    hasNonLocalFiles = true;
                                } else {
                                    // Managed to get the native file path
                                    mediaFiles.add(video);
                                }
                            }
                        } catch (Throwable t) {
                            // A failed video load is reported, as for several items.
                            AppLogger.errorThrowable("HideHandler", t);
                            CrashReporter
                                    .reportError("HideHandle - not an image or a VIDEO: " +
                                            uri.toString(), t);
                        }
                    }
                }

            } else if (intent.getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
                AppLogger.debug("HideHandler", "received multi hide intent");
                ArrayList<Parcelable> uris = intent
                        .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                // Each URI goes through the same steps as a single share, with two differences.
                // Only an SQLiteException that mentions video reroutes to the video load. Other
                // photo-load failures are reported and the URI is skipped.
                for (Parcelable u : uris) {
                    Uri uri = (Uri)u;
                    boolean handled = false;

                    // If video to begin with
                    if (MediaDao.isVideoFile(this, uri)) {
                        handled = true;
                    } else {
                        try {
                            // If not video, try it as an image
                            Photo photo = MediaDao.loadPhoto(this, uri);
                            AppLogger.debug("HideHandler", "handled as image");
                            if (null != photo && null != photo.filePath) {
                                if (!new File(photo.filePath).isFile()) {
                                    nonExistingFiles.add(photo.filePath);
                                } else if (!photo.filePath.startsWith(File.separator)) {
                                    hasNonLocalFiles = true;
                                } else {
                                    mediaFiles.add(photo);
                                }
                            }
                        } catch (SQLiteException sqle) {
                            AppLogger.errorThrowable("HideHandler", sqle);
                            if (null != sqle.getMessage()
                                    && sqle.getMessage().indexOf("video") != -1) {
                                handled = true;
                            }
                        } catch (Throwable t) {
                            AppLogger.errorThrowable("HideHandler", t);
                            CrashReporter
                                    .reportError("HideHandle - not an IMAGE or a video: " +
                                            uri.toString(), t);
                        }
                    }
                    if (handled) {
                        AppLogger.debug("HideHandler", "handled as video");
                        Video video = null;
                        try {
                            video = MediaDao.loadVideo(this, uri);
                            if (null != video && null != video.filePath) {
                                if (!new File(video.filePath).isFile()) {
                                    nonExistingFiles.add(video.filePath);
                                } else if (!video.filePath.startsWith(File.separator)) {
                                    hasNonLocalFiles = true;
                                } else {
                                    mediaFiles.add(video);
                                }
                            }
                        } catch (Throwable t) {
                            AppLogger.errorThrowable("HideHandler", t);
                            CrashReporter
                                    .reportError("HideHandle - not an image or a VIDEO: " +
                                            uri.toString(), t);
                        }
                    }
                }

            } else {
                AppLogger.error("HideHandler", "not supported hide intent");
                CrashReporter.reportMessage("Received unknown hide intent " + intent.getAction());
                finish();
                return;
            }

            // Non-local files only raise a notice; the accepted files are still hidden.
            if (hasNonLocalFiles) {
                showAlert(getString(R.string.not_support_non_local_files));
            }

            // With nothing accepted, showResult reports the first missing path if there is one,
            // and otherwise reports success for 0 files.
            if (mediaFiles.size() == 0) {
                AppLogger.warn("HideHandler", "no items be shared for hidding");
                showResult(null, 0, nonExistingFiles);
                // The one-second sleep on the worker thread holds back the navigation button until
                // the result message has been on screen briefly.
                SystemClock.sleep(1000);
                showIdle();
            } else {
                // The confirmation is asked only when HideFolderManager reports media deletion as
                // unsafe and at least one accepted file is on secondary storage. Otherwise hiding
                // starts directly as a further background task.
                if (HideFolderManager.isMediaDeleteUnsafe(this)
                        && hasSdcardFile(mediaFiles)) {
                    // On SDCARD
                    showCopyWarning(mediaFiles, nonExistingFiles);
                } else {
                    hideFolders(mediaFiles, nonExistingFiles);
                }
            }
        }
    }

    private boolean hasSdcardFile(ArrayList<MediaFile> files) {
        boolean found = false;
        // Stops at the first file on secondary storage; an empty list gives false.
        for (MediaFile f : files) {
            if (StorageUtil.isOnSecondaryStorage(new File(f.filePath))) {
                AppLogger.debug("HideHandler", "file on sdcard:" + f.filePath);
                found = true;
                break;
            }
        }
        return found;
    }

    @Background
    void hideFolders(ArrayList<MediaFile> files, ArrayList<String> nonExistingFiles) {
        AppLogger.debug(
                "HideHandler",
                "hide " + files.size() + ", nonExistingFiles:"
                        + nonExistingFiles.size());
        ArrayList<MediaFile> folderItems = new ArrayList<MediaFile>();
        String errorMessage = null;
        // The total is read before the loop because extractSameFolder empties files as it goes. It
        // counts every accepted file, including files in groups that fail.
        int total = files.size();
        boolean firstFolderHide = true;
        // Each pass takes all files that share the first remaining file's parent folder. For
        // example, [a/1, b/2, a/3] gives the group [a/1, a/3] and then [b/2].
        while (extractSameFolder(files, folderItems)) {
            Folder folder = new Folder();
            folder.origFolderPath = folderItems.get(0).getParentFolderPath();
            // Each group gets a fresh Folder, marked visible and keyed by the shared parent path,
            // before it is passed to hideFiles.
            folder.visible = true;
            setStatus(folder.origFolderPath);
            try {
                HideFolderManager.getInstance(this).hideFiles(this, folder,
                        folderItems, firstFolderHide);
                // firstFolderHide turns false only after a successful group. If the first group
                // fails, the next one is still passed true.
                firstFolderHide = false;
                AppLogger.debug("HideHandler", "hide folder complete. " + folder);
            } catch (Throwable e) {
                // A failing group does not stop the rest; only the last error is kept, by its
                // message or, without one, its name.
                errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
                AppLogger.errorThrowable("HideHandler", e);
                CrashReporter.reportError("hide files in folder " + folder + " fail: " +
                        MediaFile.toListString(folderItems), e);
            }
        }
        AppLogger.debug("HideHandler", "Done try hiding all shared photos/videos");
        // Any group error turns the whole result into a failure message, even when other groups
        // succeeded.
        showResult(errorMessage, total, nonExistingFiles);
        SystemClock.sleep(1000);
        showIdle();
    }

    @UiThread
    void showCopyWarning(final ArrayList<MediaFile> files, final ArrayList<String> nonExistingFiles) {
        AppLogger.debug("HideHandler", "showCopyBeforeHideWarning");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.warn_copy_before_hide));

        // Continuing runs hideFolders with the lists captured here; cancelling is handled by
        // FinishDialogClickListener.
        builder.setPositiveButton(R.string.continue_anyway,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideFolders(files, nonExistingFiles);
                    }

                });

        builder.setNegativeButton(
                android.R.string.cancel,
                new FinishDialogClickListener(HideHandlerActivity.this));
        builder.create().show();
    }

    @UiThread
    void setStatus(String path) {
        statusText.setText(path);
    }

    @UiThread
    void showIdle() {
        AppLogger.debug("HideHandler", "after hide");
        hideButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @UiThread
    void showResult(String errorMessage, int totalFiles,
            ArrayList<String> nonExistingFiles) {
        // An error message takes precedence, then missing files (naming only the first path), then
        // success with the count. For example, 3 files with no problems give hide_success with 3,
        // shown for 3000 ms, while errors stay on screen for 8000 ms.
        boolean isError = false;
        String message = null;
        if (null != errorMessage) {
            isError = true;
            message = getString(R.string.operation_failed) + "\n" + errorMessage;
        } else if (null != nonExistingFiles && nonExistingFiles.size() > 0) {
            isError = true;
            message = getString(R.string.file_cant_read) + " - " + nonExistingFiles.get(0) +
                    "...";
        } else {
            message = getString(R.string.hide_success, totalFiles);
        }

        AppMsg.makeText(this, message,
                new AppMsg.Style(isError ? 8000 : 3000,
                        isError ? R.color.msg_alert : R.color.msg_confirm))
                .show();
    }

    /**
     * Move files belonging the same folder from source to destination
     * 
     * @param source
     * @param destination
     * @return existance of files recognized from the same folder
     */
    private boolean extractSameFolder(ArrayList<MediaFile> source,
            ArrayList<MediaFile> destination) {
        boolean found = false;
        // The destination is cleared on every call, so the caller can reuse one list across
        // passes.
        destination.clear();
        // As the order keeps, take the first element as representative
        if (source.size() != 0) {
            String parentFolderPath = source.get(0).getParentFolderPath();
            for (MediaFile f : source) {
                // Matching is on the parent path as a string, so files anywhere in the source join
                // the group, not only adjacent ones.
                if (f.getParentFolderPath().equals(parentFolderPath)) {
                    destination.add(f);
                }
            }
            // removeAll drops every source element equal to a collected one. The loop in
            // hideFolders therefore ends once the source is empty, and the next call returns
            // false.
            source.removeAll(destination);
            AppLogger.verbose("HideHandler", "extract " + destination.size() + " files for " +
                    parentFolderPath);
            found = destination.size() > 0;
        }
        return found;
    }

    @UiThread
    void showAlert(String text) {
        // Alerts stay for five seconds, between the confirm and error durations used in
        // showResult.
        AppMsg.makeText(this, text, new AppMsg.Style(5000, R.color.msg_alert)).show();
    }

    // EventBus events call back methods
    public void onEventMainThread(StatusMessage statusUpdate) {
        AppLogger.debug("HideHandler", "onEventMainThread type:" + statusUpdate.code + ", path:" +
                statusUpdate.message);
        showHiddenFolderWarning(statusUpdate);
        checkSdcardCleanerApps();
    }

}
