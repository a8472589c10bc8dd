/*
 * Hides gallery media and brings it back, mostly by moving files into per-folder directories under
 * a ".pg" root and keeping a Configure record for each such directory through ConfigureDao. Hiding
 * by rename adds an ".img.pg" or ".vid.pg" tag to each name, calls createNoMediaFile on the
 * directory, deletes the files' media store rows in batches, and then rebuilds the record's counts
 * and covers from a listing of the directory. When hideFiles gets a HideRootException, it runs a
 * one-time test of whether deleting a media store row also deletes the file, keeps the result in
 * AppPreferences, and then either lists the files in media store hide lists or hides copies made
 * under Pictures. Unhiding moves or copies files back, strips the tags, rescans them on a joined
 * ScanThread, and updates or removes the record. Progress, status and warnings go out as EventBus
 * events, and the recovery methods rebuild folders or records from any ".pg" directories found on
 * storage.
 */
package com.elrerex.app.privacygallery.media;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.elrerex.app.imaging.IntervalTimer;
import com.elrerex.app.imaging.PhotoInfo;
import com.elrerex.app.imaging.SystemUtil;
import com.elrerex.app.privacygallery.GalleryException;
import com.elrerex.app.privacygallery.AppPreferences;
import com.elrerex.app.privacygallery.OpWorkingEvent;
import com.elrerex.app.privacygallery.PathHolder;
import com.elrerex.app.privacygallery.PlaceholderHolder;
import com.elrerex.app.privacygallery.ProgressInfo;
import com.elrerex.app.privacygallery.dao.ConfigureDao;
import com.elrerex.app.privacygallery.dao.MediaDao;
import com.elrerex.app.privacygallery.dao.MediastoreImageDao;
import com.elrerex.app.privacygallery.dao.MediastoreVideoDao;
import com.elrerex.app.privacygallery.model.Configure;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.app.privacygallery.model.MediastoreItem;
import com.elrerex.app.privacygallery.model.Photo;
import com.elrerex.app.privacygallery.model.Video;
import com.elrerex.tool.ads.DateUtil;
import com.elrerex.tool.ads.FileListFormatter;
import com.elrerex.tool.ads.FileUtil;
import com.elrerex.tool.ads.HideRootException;
import com.elrerex.tool.ads.SystemInfoUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.elrerex.tool.log.TraceLog;
import com.parse.ParseObject;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import lombok.SneakyThrows;

import org.apache.commons.io.FileUtils;

/**
 * Process-wide singleton reached through getInstance. Its state is the first Context passed in, a
 * throttle for progress events, and the hide root resolved at construction. Most hide and unhide
 * entry points are synchronized on the instance, so only one such operation runs at a time.
 */
public class HideFolderManager {

    /**
     * Names that FileUtil.deleteDirIfOnlyFiles may find beside the files when unhideFilesByRename
     * removes an emptied hide directory.
     */
    private static final String[] NOMEDIA_NAMES = {".nomedia"};

    /**
     * Created lazily once. The Context given to any later getInstance call is ignored.
     */
    private static HideFolderManager instance;
    private Context context;
    /**
     * Name of a marker file placed in every ".pg" root that ensureHideRootDir prepares. Failing to
     * create it is ignored.
     */
    private static String HIDE_MARKER_NAME = "do NOT delete!! by HD SMTH";
    /**
     * Throttles postFileProgress. At most one OpWorkingEvent is posted each time this timer
     * expires.
     */
    private IntervalTimer rateLimiter = new IntervalTimer(600L);
    /**
     * Resolved eagerly. getHideRootDir throws IllegalStateException, so the constructor fails if
     * the ".pg" directory cannot be made.
     */
    private File hideRootDir;

    protected HideFolderManager(Context context) {
        this.context = context;
        hideRootDir = getHideRootDir();
    }

    /**
     * The null check and the construction are both inside the class lock, so two threads cannot
     * create two instances. The return happens outside the lock.
     */
    public static HideFolderManager getInstance(Context context) {
        synchronized (HideFolderManager.class) {
            if (instance == null) {
                instance = new HideFolderManager(context);
            }
        }
        return instance;
    }

    /**
     * Builds the ".share" path inside the hide root. The call creates the root through
     * getHideRootDir but never creates ".share" itself.
     */
    public static File getShareDir() {
        File shareDir = new File(getHideRootDir(), ".share");
        return shareDir;
    }

    /**
     * Picks the storage root, makes sure "<root>/.pg" is a directory and drops the marker file
     * into it. For example, "/storage/X" when it is a directory gives "/storage/X/.pg". A null
     * root, or one that is not a directory, falls back to the primary external storage directory.
     */
    public static File ensureHideRootDir(String sdcardRoot) throws IOException {
        File f = Environment.getExternalStorageDirectory();
        if (sdcardRoot != null && new File(sdcardRoot).isDirectory()) {
            f = new File(sdcardRoot);
        }
        f = new File(f, ".pg");

        //check .pg is already exist but a file. if it is, rename it first.
        if (f.isFile()) {
            AppLogger.info("HM", "rename file .pg to .pg1! .pg is a file!!!");
            // A plain file already named ".pg" is moved aside to ".pg_conflict_N", where N is a
            // random number from 0 to 9998, so the directory can take the name. If that rename
            // fails, an IOException is thrown.
            Random rand = new Random();
            File pgConflicts = new File(f.getParent(), ".pg_conflict_" + rand.nextInt(9999));
            boolean res = f.renameTo(pgConflicts);
            if (!res) {
                AppLogger.error("HM", "rename file .pg for conflict failed!");
                throw new IOException("rename file .pg for conflict failed!");
            }
        }

        // The result of mkdirs is only logged. The isDirectory re-check decides, so a directory
        // that another thread created at the same moment still passes.
        if (!f.isDirectory()) {
            boolean mkdirOK = f.mkdirs();
            if (!mkdirOK) {
                AppLogger.error("HM", "make dir fail!");
            }
            if (!f.isDirectory()) {
                throw new IOException("make dir fail!! " + f.getAbsolutePath());
            }
        }
        // Creating the marker is best effort. Its IOException is swallowed so it never blocks
        // hiding.
        File yesHiddenMark = new File(f, HIDE_MARKER_NAME);
        if (!yesHiddenMark.exists()) {
            try {
                yesHiddenMark.createNewFile();
            } catch (IOException iognored) {
            }
        }
        return f;
    }

    /**
     * Always resolves the root on primary external storage. It reports an IOException to
     * CrashReporter and rethrows it as unchecked, so callers need no catch.
     */
    public static File getHideRootDir() {

        try {
            return ensureHideRootDir(null);
        } catch (IOException ioe) {
            AppLogger.error("HM", "oh... can't create .pg folder. big problem!");
            CrashReporter.reportError("oh... can't create .pg folder. big problem!", ioe);
            throw new IllegalStateException("oh... can't create .pg folder. big problem!", ioe);
        }
    }

    /**
     * Only builds the path. Nothing here creates the file.
     */
    public static File getLogFile() {
        return new File(Environment.getExternalStorageDirectory(), ".pg_log");
    }


    //if no file, remove item.
    public void fixHideFolders(boolean fixPgFileNameIfNeccessary) {
        AppLogger.debug("HM", "fixHideFolders");
        ArrayList<Configure> configures = ConfigureDao.getInstance().readAll();
        // Walks from the end so that remove(i) never shifts a record that has not been visited
        // yet.
        for (int i = configures.size() - 1; i >= 0; i--) {
            Configure cfg = configures.get(i);
            File actualHidedFolder = cfg.getHideFolderFilePath();
            AppLogger.debug("HM", "check folder: " + cfg);
            if (actualHidedFolder.isDirectory()) {
                File[] imgHideFiles = HideFolderManager.listImgFiles(actualHidedFolder);
                File[] vidHideFiles = HideFolderManager.listVidFiles(actualHidedFolder);

                // Counts are taken before renameLegacyFiles. That method replaces array entries in
                // place and never changes the array length, so the counts stay valid.
                int actImgCount = imgHideFiles.length;
                int actVidCount = vidHideFiles.length;

                //check old.pg file.
                if (actImgCount == 0 && actVidCount == 0) {
                    AppLogger.debug("HM", "remove empty folder from cfg. " + cfg);
                    // Only the record is removed. The empty directory stays on disk.
                    configures.remove(i);
                } else {
                    if (fixPgFileNameIfNeccessary) {
                        AppLogger.debug("HM", "try fixing old pg file names.");
                        imgHideFiles = renameLegacyFiles(imgHideFiles, ".img.pg");
                        vidHideFiles = renameLegacyFiles(vidHideFiles, ".vid.pg");
                    }

                    // The cover is the last element in the order FileUtil.listFilesWithTag
                    // returns, or null when there are no files of that type.
                    cfg.imgCoverFilePath = imgHideFiles.length > 0 ? imgHideFiles[imgHideFiles.length - 1].getAbsolutePath() : null;
                    cfg.vidCoverFilePath = vidHideFiles.length > 0 ? vidHideFiles[vidHideFiles.length - 1].getAbsolutePath() : null;

                    // Example: the record says 5 images and the disk shows 3. A PathHolder is
                    // posted and imgCount becomes 3. If the disk shows 7 instead, only the count
                    // is updated and no event is posted.
                    if (actImgCount != cfg.imgCount) {
                        if (actImgCount < cfg.imgCount) {
                            AppLogger.debug("HM", "Opps... some app deleted your imgs! " + cfg.imgCount + "->" + actImgCount);
                            // Without a cover, the event still carries a path inside the hide
                            // directory, built from a fixed file name that need not exist.
                            EventBus.getDefault().post(new PathHolder(cfg.imgCoverFilePath == null ? new File(cfg.getHideFolderFilePath(), "somefile").getAbsolutePath() : cfg.imgCoverFilePath));
                        }
                        cfg.imgCount = actImgCount;
                    }

                    if (actVidCount != cfg.vidCount) {
                        if (actVidCount < cfg.vidCount) {
                            AppLogger.debug("HM", "Opps... some app deleted your videos! " + cfg.vidCount + "->" + actVidCount);
                            EventBus.getDefault().post(new PathHolder(cfg.imgCoverFilePath == null ? new File(cfg.getHideFolderFilePath(), "somefile").getAbsolutePath() : cfg.imgCoverFilePath));
                        }
                        cfg.vidCount = actVidCount;
                    }
                }
            } else {
                AppLogger.debug("HM", "Remove non-existing folder " + cfg);
                configures.remove(i);
            }
        }
        try {
            // saveAll gets the filtered list, so the records dropped above are gone from storage
            // as well.
            ConfigureDao.getInstance().saveAll(configures);
            AppLogger.debug("HM", "save fixed cfgs #" + configures.size());
        } catch (IOException ioe) {
            AppLogger.warnThrowable("HM", ioe);
            CrashReporter.reportError("save fixed cfg failed!", ioe);
        }
    }

    /**
     * Renames old-style names (any path ending in ".pg") to the current naming scheme, replacing
     * each successful entry in place. A failed rename keeps the old entry and triggers one
     * TraceLog dump after the loop. A null array is returned as null.
     */
    private File[] renameLegacyFiles(File[] imgHiddenFiles, String fileSuffix) {
        boolean needLong = false;
        if (imgHiddenFiles != null) {
            for (int i = 0; i < imgHiddenFiles.length; i++) {
                File legacyFile = imgHiddenFiles[i];
                if (isLegacyPgFile(legacyFile)) {
                    File newFile = changeToNewNaming(legacyFile, fileSuffix);
                    if (newFile != null) {
                        imgHiddenFiles[i] = newFile;
                    } else {
                        needLong = true;
                    }
                }
            }
        }
        if(needLong){
            TraceLog.writeLogsToSdcard();
        }
        return imgHiddenFiles;
    }

    /**
     * Example: "/x/a.jpg.img.pg" with ".img.pg" is stripped to "/x/a.jpg", and buildHiddenName
     * turns that into "a.img.pg.jpg" in the same directory. The result is null when there is no
     * parent or when renameTo fails.
     */
    private File changeToNewNaming(File hidedFile, String fileSuffix) {
        // stripSuffix removes every occurrence of the tag anywhere in the absolute path, not only
        // at the end.
        File wipedFile = stripSuffix(hidedFile, fileSuffix);
        File parentFolder = wipedFile.getParentFile();
        if (parentFolder != null) {
            String newName = buildHiddenName(wipedFile.getName(), fileSuffix, null);
            File newFile = new File(parentFolder, newName);
            if (hidedFile.renameTo(newFile)) {
                return newFile;
            }
            AppLogger.debug("HM", "changeToNewNaming failed - " + hidedFile.getAbsolutePath() + " -> " + newFile.getAbsolutePath());
        }
        return null;
    }

    private boolean isLegacyPgFile(File file) {
        // Current names end with the real media extension, such as ".jpg", so only the old
        // tag-last names match here.
        return file.getAbsolutePath().endsWith(".pg");
    }

    /**
     * Type 0 means images and 1 means videos. Rename-hidden folders come first, followed by the
     * media-store-hidden folders from the matching DAO. Any other type returns an empty list.
     */
    public ArrayList<Folder> getHideFolders(int type) {
        ArrayList<Folder> folders = getHideFoldersByType(type);
        if (type == 0) {
            folders.addAll(MediastoreImageDao.getInstance().getFolders());
        } else if (type == 1) {
            folders.addAll(MediastoreVideoDao.getInstance().getFolders());
        }
        return folders;
    }

    /**
     * Each record whose count for the type is above zero is inserted at index 0, so the result is
     * in reverse of readAll order. Records with a zero count for that type are left out.
     */
    public ArrayList<Folder> getHideFoldersByType(int type) {
        ArrayList<Folder> folders = new ArrayList<Folder>();
        ArrayList<Configure> configures = ConfigureDao.getInstance().readAll();

        for (Configure cfg : configures) {
            if (type == 0) {
                if (cfg.imgCount > 0) {
                    Folder exampleFolder = toFolder(cfg, 0);
                    folders.add(0, exampleFolder);
                }
            } else if (type == 1) {
                if (cfg.vidCount > 0) {
                    Folder exampleFolder = toFolder(cfg, 1);
                    folders.add(0, exampleFolder);
                }
            }
        }
        return folders;
    }


    /**
     * Maps a record to a folder for one media type. A null record gives null. hideType 0 marks the
     * folder as hidden by rename. For a type other than 0 or 1, the count, unread and cover fields
     * stay at their defaults.
     */
    public static Folder toFolder(Configure cfg, int type) {
        Folder exampleFolder = null;
        if (cfg != null) {
            exampleFolder = new Folder();
            exampleFolder.displayName = cfg.hideFolderName;
            exampleFolder.origFolderPath = cfg.origFolderPath;
            exampleFolder.hideType = 0;
            exampleFolder.visible = false;
            exampleFolder.mediaType = type;
            exampleFolder.hideFolderPath = cfg.getHideFolderFilePath() != null ? cfg.getHideFolderFilePath().getAbsolutePath() : null;
            if (type == 0) {
                exampleFolder.fileCount = cfg.imgCount;
                exampleFolder.unread = cfg.imgUnread;
                exampleFolder.coverFilePath = cfg.imgCoverFilePath;
            } else if (type == 1) {
                exampleFolder.fileCount = cfg.vidCount;
                exampleFolder.unread = cfg.vidUnread;
                exampleFolder.coverFilePath = cfg.vidCoverFilePath;
            }
        }
        return exampleFolder;
    }

    /**
     * Partial inverse of toFolder, used as a search key for ConfigureDao.findItem. It carries the
     * name, both paths and only the cover that matches the media type. Counts and unread values
     * are not copied, and any mediaType other than 0 is treated as video.
     */
    public static Configure toConfigure(Folder folder) {
        Configure configure = null;
        if (folder != null) {
            configure = new Configure();
            if (folder.mediaType == 0) {
                configure.imgCoverFilePath = folder.coverFilePath;
            } else {
                configure.vidCoverFilePath = folder.coverFilePath;
            }
            configure.hideFolderName = folder.displayName;
            configure.hideFolderPath = folder.hideFolderPath;
            configure.origFolderPath = folder.origFolderPath;
        }
        return configure;
    }

    /**
     * Finds the stored record for the folder and lists its tagged files of the requested type.
     * Each file becomes an invisible Photo or Video, inserted at index 0, so the list runs in
     * reverse of listing order. With no matching record, the list is empty.
     */
    public ArrayList<MediaFile> getHideMediaFiles(Folder exampleHidingFolder, int filterMediaType) {
        File[] files = null;
        boolean isPhoto = filterMediaType == 0;
        Configure cfg2search = toConfigure(exampleHidingFolder);
        Configure hidedFolder = ConfigureDao.getInstance().findItem(cfg2search);
        AppLogger.debug("HM", "getHideMediaFilesByFolder for hideFolder: " + exampleHidingFolder + " with cfg:" + hidedFolder);
        if (hidedFolder != null) {
            if (isPhoto) {
                files = listImgFiles(hidedFolder.getHideFolderFilePath());
            } else {
                files = listVidFiles(hidedFolder.getHideFolderFilePath());
            }
        }

        ArrayList<MediaFile> playables = new ArrayList<MediaFile>();
        if (files != null) {
            for (File file : files) {
                if(isPhoto) {
                    Photo p = new Photo();
                    p.filePath = file.getAbsolutePath();
                    // Titles drop the tag. For example, "a.img.pg.jpg" becomes "a.jpg".
                    p.title = stripHideSuffix(file.getName());
                    p.visible = false;
                    long dateTaken = SystemUtil.getExifDateTime(file.getAbsolutePath());
                    // getExifDateTime signals "no EXIF date" with -1, so the file's modification
                    // time is used instead.
                    if (dateTaken == -1) {
                        dateTaken = file.lastModified();
                    }
                    p.dateTaken = new Date(dateTaken);
                    playables.add(0, p);
                } else {
                    Video v = new Video();
                    v.filePath = file.getAbsolutePath();
                    v.title = stripHideSuffix(file.getName());
                    v.visible = false;
                    // Videos never read EXIF. Their date is always the file's modification time.
                    long dateTaken = file.lastModified();
                    v.dateTaken = new Date(dateTaken);
                    playables.add(0, v);
                }

            }
        }
        return playables;
    }


    /**
     * Loads up to 99999 media items for each folder by its id and records only the first missing
     * file per folder (the break). The result holds at most one path per folder, and a null path
     * is added as null. Any failure in one folder is logged, and the loop goes on with the next
     * folder.
     */
    public static ArrayList<String> getMissingFilePaths(Activity host, ArrayList<Folder> hiddenFolders) {
        AppLogger.debug("HM", "checkFolderContainsNonExistingFiles");
        ArrayList<String> missingPathes = new ArrayList<String>();
        for (int i = 0; i < hiddenFolders.size(); i++) {
            Folder folder = hiddenFolders.get(i);
            try {
                ArrayList<MediaFile> files;
                if (folder.mediaType == 0) {
                    files = MediaDao.loadPhotos(host, 0, 99999, folder.id);
                } else {
                    files = MediaDao.loadVideos(host, 0, 99999, folder.id);
                }
                for (MediaFile pz : files) {
                    if (pz.filePath == null || !(new File(pz.filePath)).isFile()) {
                        AppLogger.debug("HM", "file doesn't exist - " + pz.filePath);
                        missingPathes.add(pz.filePath);
                        break;
                    }
                }

            } catch (Throwable t) {
                AppLogger.errorThrowable("HM", t);
            }
        }
        return missingPathes;
    }


    /**
     * Hides each folder's media, taken from the media store by folder id, and posts progress from
     * 0 to 100. An IOException for one folder is logged and the loop continues, so only the last
     * error message is returned. Any other exception propagates, but the finally block still posts
     * 100.
     */
    public String hideFolders(Activity host, ArrayList<Folder> folders) {
        AppLogger.debug("HM", "hideFolders # " + folders.size());
        String errorMsg = null;
        try {
            EventBus.getDefault().post(new ProgressInfo(0));
            int progress = 0;
            for (int i = 0; i < folders.size(); i++) {
                Folder folder = folders.get(i);
                postFileProgress(folder.getFolderPath());
                try {
                    ArrayList<MediaFile> playables = null;
                    if (folder.mediaType == 0) {
                        playables = MediaDao.loadPhotos(host, 0, 99999, folder.id);
                    } else {
                        playables = MediaDao.loadVideos(host, 0, 99999, folder.id);
                    }
                    // Only the last folder gets scanned=true, so hideFiles posts its StatusMessage
                    // just once per batch.
                    boolean scanned = i == folders.size() - 1;
                    hideFiles(host, folder, playables, scanned);
                    AppLogger.debug("HM", "hided folder " + folder);
                    // Progress uses integer division. With 3 folders it goes 33, 66, 99. With 1
                    // folder it reaches 100 and is held at 99 until the finally block. With more
                    // than 100 folders the step is 0.
                    progress += (100 / folders.size());
                    if (progress == 100) {
                        progress = 99;
                    }
                    EventBus.getDefault().post(new ProgressInfo(progress));
                } catch (IOException ioe) {
                    AppLogger.errorThrowable("HM", ioe);
                    errorMsg = "Error: " + ioe.getLocalizedMessage();
                }
            }
        } finally {
            EventBus.getDefault().post(new ProgressInfo(100));
        }
        return errorMsg;
    }


    /**
     * Chooses the hide directory name. If a record already exists for the original path, its name
     * is reused, so hiding the same folder again merges into the same directory. Otherwise a name
     * clash with another record is resolved by makeUniqueName. The returned directory is not
     * created here.
     */
    private File resolveHideDir(File origDir, String sdcardRoot) throws IOException {
        String adjustedHideFolderName = origDir.getName();

        //This file maybe exist, if this folder had been hided before.
        Configure cfg2search = new Configure();
        cfg2search.origFolderPath = origDir.getAbsolutePath();
        Configure hidedFolder = ConfigureDao.getInstance().findItem(cfg2search);
        if (hidedFolder != null) {
            AppLogger.debug("HM", "orig dir already hided before. hided dir:" + hidedFolder);
            adjustedHideFolderName = hidedFolder.hideFolderName;

        } else {
            if (ConfigureDao.getInstance().hasHiddenFolder(adjustedHideFolderName)) {
                AppLogger.debug("HM", "same dir name exist in hide root. need to change to another name.");
                adjustedHideFolderName = makeUniqueName(adjustedHideFolderName, 0);
            }
        }

        File hideRootDir = ensureHideRootDir(sdcardRoot);
        File hideDir = new File(hideRootDir, adjustedHideFolderName);

        AppLogger.debug("HM", "correctd hide dir path: " + hideDir.getAbsolutePath());
        return hideDir;
    }

    /**
     * Example for "Camera": the first try is "Camera <today as yyyy-MM-dd>". If that is taken, it
     * tries "Camera (1)", then "Camera (2)", and so on. There is one recursive call per name
     * already in use.
     */
    private String makeUniqueName(String folderName, int idx) {
        String newName = folderName + " " + ((idx == 0) ? DateUtil.formatDate(new Date(), "yyyy-MM-dd") : "(" + idx + ")");
        if (ConfigureDao.getInstance().hasHiddenFolder(newName)) {
            newName = makeUniqueName(folderName, idx + 1);
        }
        return newName;
    }


    /**
     * Hides the files by renaming them into the hide root. When the folder is on a
     * second storage, hides them through the media store or hides copies made on
     * internal storage, depending on the tested media delete behaviour.
     *
     * @throws IOException
     */
    public synchronized void hideFiles(Activity host, Folder folder, ArrayList<MediaFile> locs, boolean scanned) throws IOException {
        // Works on a copy of the folder, so the path and visibility changes made in the copy
        // branch below never reach the caller's object. A HideRootException from the rename
        // attempt switches to the fallback paths.
        AppLogger.debug("HM", "hideFiles " + folder + ", toBeHidedFiles: " + locs.size());
        Folder hidedFolder = folder.copy();
        try {
            // A null root makes ensureHideRootDir use the primary external storage directory.
            String sdcardRoot = FileUtil.resolveHideRoot(new File(hidedFolder.getFolderPath()));
            AppLogger.debug("HM", "try hide files on " + (sdcardRoot == null ? "Internal storage" : "Writable ext sdcard"));

            hideByRename(host, hidedFolder, locs, sdcardRoot);
            if (scanned) {
                // StatusMessage code 0 reports hiding by rename and code 1 reports hiding through
                // the media store. Either is posted only when scanned is set.
                EventBus.getDefault().post(new StatusMessage(0, hidedFolder.getFolderPath()));
            }

        } catch (HideRootException trye) {

            AppLogger.errorWithThrowable("HM", "Is on a sdcard (2nd storage)", trye);

            // The delete test runs only while the stored state is -1. testMediaDelete always
            // stores 0 or 1, so later calls skip it.
            if (isMediaDeleteUntested(host)) {
                Pair<File, File> testedFiles = testMediaDelete(host, hidedFolder.getFolderPath(), locs);
                File deletedFile = testedFiles.first;
                File safeFile = testedFiles.second;

                //the test file is gone with its media store record; hide its copy instead
                if (!deletedFile.isFile() && safeFile.isFile()) {
                    // If the test file was removed along with its media store row, the entry in
                    // locs is pointed at the copy in Pictures, so that copy is the one hidden
                    // next.
                    replaceWithCopiedFile(host, locs, deletedFile, safeFile);
                }
            }

            // State 0 hides through media store lists and state 1 copies the files to Pictures and
            // hides the copies by rename. Any other stored value falls through, and nothing is
            // hidden.
            if (isMediaDeleteSafe(host)) {
                AppLogger.error("HM", "Media delete safe: try hide files on Unwritable ext sdcard");
                hideByMediastore(host, locs);
                if (scanned) {
                    EventBus.getDefault().post(new StatusMessage(1, hidedFolder.getFolderPath()));
                }
            } else if (isMediaDeleteUnsafe(host)) {
                //stop it due to media deleting is unsupported or not safe.
                AppLogger.debug("HM", "is NOT media delete safe: try copy files to internal storage, and hide.");
                // Example: "/storage/X/DCIM/Camera" is copied to "<Pictures>/Camera". The copy's
                // origFolderPath and visible are changed before hideByRenameInPlace reads the
                // folder path.
                String desPath = getPicturesCopyPath(hidedFolder.getFolderPath());
                ArrayList<MediaFile> toBeHidedPlayables = copyFilesToDir(locs, desPath);
                AppLogger.debug("HM", "copied files to internal storage -> " + desPath);
                hidedFolder.origFolderPath = desPath;
                hidedFolder.visible = true;
                AppLogger.debug("HM", "try hide files on copied internal storage");
                hideByRenameInPlace(host, hidedFolder, toBeHidedPlayables);
            }
        }

    }

    /**
     * Replaces only the first entry whose path equals the deleted test file. The id is then looked
     * up again from the media store for the new path. A MediaFile that is neither a Photo nor a
     * Video keeps its old id.
     */
    private void replaceWithCopiedFile(Activity host, ArrayList<MediaFile> locs, File deletedFile, File safeFile) {
        AppLogger.debug("HM", "Replace toBeHidedFiles with copied file");
        for (int i = 0; i < locs.size(); i++) {
            MediaFile file = locs.get(i);
            if (file != null && file.filePath != null && file.filePath.equals(deletedFile.getAbsolutePath())) {
                file.filePath = safeFile.getAbsolutePath();
                if (file instanceof Photo) {
                    file.id = MediaDao.getImageId(host, file.filePath);
                } else if (file instanceof Video) {
                    file.id = MediaDao.getVideoId(host, file.filePath);
                }
                AppLogger.debug("HM", "replaced " + deletedFile.getAbsolutePath()
                        + " with id:" + file.id + ", path:" + file.filePath);
                break;
            }
        }
    }

    /**
     * Copies each file into desPath and rewrites its filePath in place, returning the same list.
     * Entries with a null path are skipped and stay null. When the source already is the target
     * path (compared without case), the copy is skipped but the path is still rewritten.
     */
    private ArrayList<MediaFile> copyFilesToDir(ArrayList<MediaFile> toBeHidedFiles, String desPath) throws IOException {
        FileUtil.mkdirsOrThrow(new File(desPath));
        File desFolder = new File(desPath);
        for (MediaFile pz : toBeHidedFiles) {
            if (pz.filePath == null) {
                AppLogger.debug("HM", "file path is null. skip. " + pz);
                continue;
            }
            File f = new File(pz.filePath);
            File desFile = new File(desFolder, f.getName());
            if (!f.getAbsolutePath().equalsIgnoreCase(desFile.getAbsolutePath())) {
                FileUtils.copyFileToDirectory(f, desFolder);
            }
            pz.filePath = desFile.getAbsolutePath();
            AppLogger.debug("HM", "Copied " + f.getAbsolutePath());
        }
        return toBeHidedFiles;
    }

    /**
     * Keeps only the last path segment. For example, "/storage/X/DCIM/Camera" maps to
     * "<Pictures>/Camera".
     */
    private String getPicturesCopyPath(String sdcardPath) {
        File f = new File(sdcardPath);
        File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), f.getName());
        return newFile.getAbsolutePath();
    }


    /**
     * The stored media-delete state has three values: -1 untested, 0 safe (deleting a media store
     * row leaves the file) and 1 unsafe. These three predicates each read one of them.
     */
    public static boolean isMediaDeleteUnsafe(Activity host) {
        return getMediaDeleteStore(host).getMediaDeletionSafe().get() == 1;
    }

    public static boolean isMediaDeleteSafe(Activity host) {
        return getMediaDeleteStore(host).getMediaDeletionSafe().get() == 0;
    }

    public static boolean isMediaDeleteUntested(Activity host) {
        return getMediaDeleteStore(host).getMediaDeletionSafe().get() == -1;
    }


    /**
     * Picks a test file, copies it to Pictures, deletes its media store row, and then checks
     * whether the file itself survived. The outcome is stored as 0 or 1. If no row could be
     * deleted, the state is set to 0 so hiding can go on. Returns the test file and its copy.
     */
    private synchronized Pair<File, File> testMediaDelete(Activity host, String desDir, ArrayList<MediaFile> locs) throws IOException {
        AppLogger.debug("HM", "testMediaDelete " + desDir);


        // The first choice is the first Photo in the list to be hidden. Without one, the smallest
        // media store image under the storage root of desDir is used. The last fallback is the
        // smallest file in the list.
        File testFile = findFirstPhotoFile(locs);
        if (testFile == null) {
            AppLogger.debug("HM", "Try find sdcard root by env var");
            // Secondary storage roots are matched by path prefix first. SystemInfoUtil's common
            // root lookup is used only when none matches.
            String rootPath = findSdcardRoot(desDir);
            if (rootPath == null) {
                //fall back to the common storage root paths
                AppLogger.debug("HM", "Try find sdcard root by common pathes");
                rootPath = SystemInfoUtil.getExternalStorageRoot(desDir);
            }
            if (rootPath != null) {
                AppLogger.debug("HM", "Try find smallest photo on " + rootPath);
                //use the smallest photo as test file
                PhotoInfo pi = MediaDao.getSmallestImageUnderPath(host, rootPath);
                if (pi != null) {
                    testFile = new File((String) pi.path);
                }
            }
            if (testFile == null) {
                AppLogger.debug("HM", "Give up, find a smallest file from to be hidded files.");
                testFile = findSmallestFile(locs);
            }
        }

        AppLogger.debug("HM", "try test media delete with " + testFile.getAbsolutePath());
        // Test files above 50 MiB (52,428,800 bytes) make it post a PlaceholderHolder before the
        // copy is made.
        if (testFile.length() > 50 * 1024 * 1024) {
            EventBus.getDefault().post(new PlaceholderHolder());
        }

        // The copy is made before the row is deleted, so the content survives even if deleting the
        // row also deletes the file.
        File safeFile = moveToPictures(testFile);

        boolean deleteMediaInDBResult = false;
        // An image id of -1 means the file is tried as a video. If neither id is found,
        // deleteMediaInDBResult stays false and the else branch marks the state safe.
        int imgId = MediaDao.getImageId(host, testFile.getAbsolutePath());
        if (imgId == -1) {
            AppLogger.debug("HM", "test file is video");
            int vidId = MediaDao.getVideoId(host, testFile.getAbsolutePath());
            if (vidId != -1) {
                deleteMediaInDBResult = MediaDao.deleteVideos(host, new long[]{vidId});
            }
        } else {
            deleteMediaInDBResult = MediaDao.deleteImages(host, new long[]{imgId});
        }

        if (deleteMediaInDBResult) {
            AppLogger.debug("HM", "deleted in media store");
            // If the file still exists after its row is deleted, deleting rows does not delete
            // files, which gives state 0. A vanished file gives state 1.
            boolean isMediaDeleteSafe = testFile.exists();
            getMediaDeleteStore(host).getMediaDeletionSafe().put(isMediaDeleteSafe ? 0 : 1);
            AppLogger.debug("HM", "test result: " + (isMediaDeleteSafe ? "SAFE" : "NOT SAFE"));

            if (isMediaDeleteSafe) {
                // When it is safe, the copy is deleted from disk and then handed to
                // scanFilesInMedia with scan2Media set to false.
                safeFile.delete();
                AppLogger.debug("HM", "Scan test file in media store");
                scanFilesInMedia(host, new File[]{safeFile}, false);
            } else {
                AppLogger.debug("HM", "Restore the copied file on internal storage");
                //restore on internal storage
                scanFilesInMedia(host, new File[]{safeFile}, false);
                //post unsafe media delete device info  to parse.
                reportDeviceInfo(host, testFile.getAbsolutePath());

                //report the device info
                CrashReporter.reportError(SystemUtil.getDeviceInfo(host),
                        new GalleryException(SystemUtil.getDeviceInfo(host)));
            }


        } else {
            AppLogger.debug("HM", "Can't delete file in media store... mark SAFE for goodluck!");
            //can't delete files from media store... fail safe to continue to hide.
            getMediaDeleteStore(host).getMediaDeletionSafe().put(0);
        }
        // Logs are written to the sdcard for every outcome of the test.
        TraceLog.writeLogsToSdcard();
        return new Pair<File, File>(testFile, safeFile);
    }

    /**
     * Queues a "MediaDelDevice" ParseObject with the Android id, model, SDK level, app version
     * code and test path. saveEventually lets the Parse SDK send it later instead of blocking
     * here.
     */
    private void reportDeviceInfo(Activity host, String photoPath) {
        AppLogger.debug("HM", "tellParseThePhoneInfor");
        ParseObject deviceInfo = new ParseObject("MediaDelDevice");
        deviceInfo.put("device", SystemUtil.getAndroidId(host));
        deviceInfo.put("type", android.os.Build.MODEL);
        deviceInfo.put("os", android.os.Build.VERSION.SDK_INT);
        deviceInfo.put("version", SystemUtil.getAppPackageInfo(host).versionCode);
        deviceInfo.put("testFile", photoPath);
        deviceInfo.saveEventually();
    }


    @SneakyThrows
    public static void renameHideFolder(Folder folder, String newFolderName) {
        if (folder.hideType == 1) {
            AppLogger.debug("HM", "Rename folder hide by media store");
            if (folder.mediaType == 0) {
                MediastoreImageDao.getInstance().renameFolder(folder.displayName, newFolderName);
                AppLogger.debug("HM", "Renamed media img cfg");
            } else if (folder.mediaType == 1) {
                MediastoreVideoDao.getInstance().renameFolder(folder.displayName, newFolderName);
                AppLogger.debug("HM", "Renamed media vid cfg");
            }
        } else if (folder.hideType == 0) {
            AppLogger.debug("HM", "Rename folder hide by rename");
            Configure cfg = HideFolderManager.toConfigure(folder);
            Configure cfg2 = ConfigureDao.getInstance().findItem(cfg);
            if (cfg2 != null) {
                cfg2.hideFolderName = newFolderName;
                ConfigureDao.getInstance().update(cfg2);
                AppLogger.debug("HM", "Renamed folder by rename");
            }

        }
    }


    /**
     * Does nothing for a null or empty list, or for a target without a hide path. hideType 1 only
     * updates the media store hide lists. hideType 0 renames each file into the target directory
     * under a unique name. Records and counts are not updated here.
     */
    public void moveFilesToFolder(ArrayList<MediaFile> locs, Folder toFolder) throws EmptyIoException, IOException {
        if (locs == null || locs.size() == 0) {
            return;
        }
        if (toFolder == null || TextUtils.isEmpty(toFolder.getHideFolderPath())) {
            return;
        }

        AppLogger.debug("HM", "moveFilesToFolder #" + MediaFile.toArrayString(locs) + " -> " + toFolder);

        //hide type is the one of current folder hideType
        //folder type only exists when is hide by media
        if (toFolder.hideType == 1) {
            if (toFolder.mediaType == 0) {
                MediastoreImageDao.getInstance().moveFiles(locs, toFolder.displayName);
            } else if (toFolder.mediaType == 1) {
                MediastoreVideoDao.getInstance().moveFiles(locs, toFolder.displayName);
            }
        } else if (toFolder.hideType == 0) {
            String hideFolderPath = toFolder.getHideFolderPath();

            AppLogger.debug("HM", "hide by rename: move to folder -> " + hideFolderPath);

            for (MediaFile p : locs) {
                File f = new File(p.filePath);
                // The first failed rename throws EmptyIoException. Files moved before it stay in
                // the target directory.
                if (!f.renameTo(FileUtil.makeUniqueFile(new File(hideFolderPath, f.getName())))) {
                    AppLogger.warn("HM", "Rename failed. on different storage.");
                    throw new EmptyIoException();
                } else {
                    AppLogger.debug("HM", "Rename succeed. on internal storage. file: " + p.filePath);
                }
            }
        }
    }


    /**
     * Despite its name, this copies and leaves the source in place. "/storage/X/DCIM/Camera/a.jpg"
     * goes to "<Pictures>/Camera/a.jpg", or to a unique variant from makeUniqueFile when that name
     * is already used.
     */
    private File moveToPictures(File toMoveToPhotos) throws IOException {
        String fileName = toMoveToPhotos.getName();
        String folderName = toMoveToPhotos.getParentFile().getName();

        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File desDir = new File(picturesDir, folderName);
        File desFile = FileUtil.makeUniqueFile(new File(desDir, fileName));
        FileUtil.mkdirsOrThrow(desDir);
        FileUtils.copyFile(toMoveToPhotos, desFile);

        return desFile;
    }

    /**
     * The first entry sets the baseline, so the initial -1 is never compared. Ties keep the
     * earlier file. Missing files have length 0, so one of them wins. An empty list gives null.
     */
    private File findSmallestFile(ArrayList<MediaFile> locs) {
        long smallest = -1;
        File smallestFile = null;
        for (MediaFile pz : locs) {
            File f = new File(pz.filePath);
            if (smallestFile == null || f.length() < smallest) {
                smallest = f.length();
                smallestFile = f;
            }
        }
        if (smallestFile == null) {
            AppLogger.error("HM", "findSmallestFile is null.");
        }
        return smallestFile;
    }

    /**
     * Returns null when the list holds no Photo.
     */
    private File findFirstPhotoFile(ArrayList<MediaFile> locs) {
        File testFile = null;
        for (MediaFile pz : locs) {
            if (pz instanceof Photo) {
                testFile = new File(pz.filePath);
                break;
            }
        }
        return testFile;
    }

    /**
     * Returns the first secondary storage root that prefixes the path, or null when there are no
     * roots or none matches.
     */
    private String findSdcardRoot(String sdcardPath) {
        String rootPath = null;
        String roots[] = SystemInfoUtil.getSecondaryStorageRoots();
        if (roots != null && roots.length > 0) {
            for (String r : roots) {
                if (sdcardPath.startsWith(r)) {
                    rootPath = r;
                    break;
                }
            }
        }
        return rootPath;
    }

    /**
     * Builds a new AppPreferences on every call. No instance is cached.
     */
    private static AppPreferences getMediaDeleteStore(Activity host) {
        return new AppPreferences(host);
    }


    /**
     * Splits the files into Photo entries and everything else, which is treated as video. Each
     * group goes through hideMediastoreItems. The return value is not checked, so the unread total
     * always grows by the group size.
     */
    private void hideByMediastore(Activity context, ArrayList<MediaFile> locs) {
        AppLogger.debug("HM", "hideByMediastore");
        ArrayList<MediaFile> imgs = new ArrayList<MediaFile>();
        ArrayList<MediaFile> vids = new ArrayList<MediaFile>();
        for (MediaFile p : locs) {
            if (p instanceof Photo) {
                imgs.add(p);
            } else {
                vids.add(p);
            }
        }
        if (imgs.size() > 0) {
            hideMediastoreItems(context, imgs, 0);
            addHiddenCount(imgs.size());
            AppLogger.debug("HM", "hide imgs succeed #:" + imgs.size());
        }
        if (vids.size() > 0) {
            hideMediastoreItems(context, vids, 1);
            addHiddenCount(vids.size());
            AppLogger.debug("HM", "hide vids succeed #:" + vids.size());
        }
    }


    /**
     * A null root makes the hide directory sit under the ".pg" root on primary external storage.
     */
    private void hideByRenameInPlace(Activity host, Folder folder, ArrayList<MediaFile> locs) {
        hideByRename(host, folder, locs, null);
    }

    /**
     * Calls that arrive before the timer expires are dropped rather than queued, so rapid calls
     * post at most one event per interval.
     */
    public void postFileProgress(String path) {
        if (rateLimiter.isExpired()) {
            EventBus.getDefault().post(new OpWorkingEvent(path));
            rateLimiter.reset();
        }
    }

    @SneakyThrows
    private void hideByRename(Activity host, Folder folder, ArrayList<MediaFile> toBeHidedFiles, String sdcardRoot) {
        AppLogger.debug("HM", "hideByRename");
        int toBeHidedCount = toBeHidedFiles.size();
        // Search key by original folder path, used after the loop to find or create this folder's
        // record.
        Configure cfg2search = new Configure();
        cfg2search.origFolderPath = folder.getFolderPath();

        // Resolving the directory may throw IOException from ensureHideRootDir. @SneakyThrows
        // passes it on undeclared.
        File hideDir = resolveHideDir(new File(folder.getFolderPath()), sdcardRoot);

        AppLogger.debug("HM", "hide from origDir to hideDir: " + cfg2search.origFolderPath + " -> " + hideDir.getAbsolutePath());

        AppLogger.debug("HM", "Try making hide dir " + hideDir);

        //make sure hide dir exist
        FileUtil.mkdirsOrThrow(hideDir);

        FileUtil.createNoMediaFile(hideDir);

        ArrayList<Long> hidedImgs = new ArrayList<Long>();
        ArrayList<Long> hidedVids = new ArrayList<Long>();
        int hvids = 0;
        int imgs = 0;
        int skip = 0;
        int progress = 10;

        for (MediaFile p : toBeHidedFiles) {
            boolean isPhoto = p instanceof Photo;
            File origFile = null;

            // A null or empty path counts as skipped before any File is built.
            if (TextUtils.isEmpty(p.filePath)) {
                AppLogger.warn("HM", "Skip: filePath is " + p.filePath);
                skip++;
                continue;
            }

            postFileProgress(p.filePath);

            origFile = new File(p.filePath);

            // canWrite starts true, so the log for a missing file shows "canWrite true".
            boolean fileExist = origFile.isFile();
            boolean canWrite = true;
            if (fileExist) {
                canWrite = origFile.canWrite();
                if (canWrite) {
                    if (isPhoto) {
                        // "a.jpg" becomes "a.img.pg.jpg". If that target already exists, it
                        // becomes "a_N.img.pg.jpg" with N from 0 to 9998, and that second name is
                        // not checked again.
                        File newFile = toHiddenFile(hideDir, origFile, ".img.pg");
                        if (newFile.exists()) {
                            AppLogger.debug("HM", "hide file exist, change to another target name");
                            Random rand = new Random();
                            newFile = buildHiddenFile(hideDir, origFile, ".img.pg", "_" + rand.nextInt(9999));
                        }
                        boolean deleteMediaInDBResult = true;
                        boolean renameResult = false;
                        try {
                            // Commons IO moveFile renames, or copies and deletes when renaming is
                            // not possible. Success is confirmed only when the new file exists and
                            // the original is gone.
                            FileUtils.moveFile(origFile, newFile);
                            renameResult = newFile.isFile() && !origFile.isFile();
                            if (!renameResult) {
                                throw new IOException("can't find moved file. origFile " + (origFile.isFile() ? " exist" : "do not exist"));
                            } else {
                                AppLogger.debug("HM", "moved file " + p + " -> " + newFile);
                                // Ids are collected as long so they can be deleted from the media
                                // store in one call after the loop.
                                hidedImgs.add((long) p.id);
                            }

                        } catch (IOException ioe) {
                            AppLogger.errorWithThrowable("HM", "moving files failed from "
                                    + origFile.getAbsolutePath()
                                    + " -> " + newFile.getAbsolutePath(), ioe);
                            throw new IOException(ioe);
                        }

                        if (renameResult) {
                            imgs++;
                        } else {
                            skip++;
                            String errMsg = "rename failed for deleteMediaInDBResult:" + deleteMediaInDBResult + ", "
                                    + origFile.getAbsolutePath() + " -> " + newFile.getAbsolutePath()
                                    + " " + FileUtil.describeFile(origFile) + " -> " + FileUtil.describeFile(newFile);
                            AppLogger.error("HM", errMsg);
                            CrashReporter.reportMessage(errMsg);
                        }

                    } else {
                        //hide video
                        File newFile = toHiddenFile(hideDir, origFile, ".vid.pg");
                        if (newFile.exists()) {
                            AppLogger.debug("HM", "hide file exist, change to another target name");
                            Random rand = new Random();
                            newFile = buildHiddenFile(hideDir, origFile, ".vid.pg", "_" + rand.nextInt(9999));
                        }
                        boolean deleteMediaInDBResult = true;
                        boolean renameResult = false;
                        try {
                            FileUtils.moveFile(origFile, newFile);
                            renameResult = newFile.isFile() && !origFile.isFile();
                            if (!renameResult) {
                                throw new IOException("can't find moved file. origFile " + (origFile.isFile() ? " exist" : "do not exist"));
                            } else {
                                AppLogger.debug("HM", "moved file " + p + " -> " + newFile);
                                hidedVids.add((long) p.id);
                            }

                        } catch (IOException ioe) {
                            AppLogger.errorWithThrowable("HM", "try hide by renaming failed.", ioe);
                            throw new IOException(ioe);
                        }

                        if (renameResult) {
                            hvids++;
                        } else {
                            skip++;
                            String errMsg = "rename failed for deleteMediaInDBResult:" + deleteMediaInDBResult + ", "
                                    + origFile.getAbsolutePath() + " -> " + newFile.getAbsolutePath()
                                    + " " + FileUtil.describeFile(origFile) + " -> " + FileUtil.describeFile(newFile);
                            AppLogger.error("HM", errMsg);
                            CrashReporter.reportMessage(errMsg);
                        }
                    }

                } else {
                    AppLogger.warn("HM", "Skip: fileExist " + fileExist
                            + ", canWrite " + canWrite + ", " + p.filePath);
                    skip++;
                }
            } else {
                AppLogger.warn("HM", "Skip: fileExist " + fileExist
                        + ", canWrite " + canWrite + ", " + p.filePath);
                skip++;
            }

            progress += Math.max(1, 80 / toBeHidedCount);
        }

        // The rows are deleted only after all moves have succeeded. The boolean result is not
        // checked.
        if (hidedImgs.size() > 0) {
            long[] ids = FileListFormatter.toLongArray(hidedImgs);
            AppLogger.debug("HM", "Delete img ids " + FileListFormatter.joinIds(ids));
            MediaDao.deleteImages(host, ids);
        }

        if (hidedVids.size() > 0) {
            long[] ids = FileListFormatter.toLongArray(hidedVids);
            AppLogger.debug("HM", "Delete vid ids " + FileListFormatter.joinIds(ids));
            MediaDao.deleteVideos(host, ids);
        }

        // Counts and covers come from listing the whole directory, so they include files hidden
        // earlier. Unread values grow only by this run's moves. Example: a directory that held 4
        // images gets 3 more, so imgCount becomes 7 and imgUnread rises by 3.
        if (imgs > 0 || hvids > 0) {
            Configure cfg = ConfigureDao.getInstance().findItem(cfg2search);
            AppLogger.verbose("HM", "Update cfg: " + cfg);
            if (cfg == null) {
                cfg = new Configure();
            }
            cfg.hideFolderName = hideDir.getName();
            cfg.hideFolderPath = hideDir.getAbsolutePath();
            cfg.origFolderPath = folder.getFolderPath();

            File[] hidedImgFiles = HideFolderManager.listImgFiles(hideDir);
            File[] hidedVidFiles = HideFolderManager.listVidFiles(hideDir);
            cfg.imgCount = hidedImgFiles.length;
            cfg.vidCount = hidedVidFiles.length;
            cfg.imgCoverFilePath = hidedImgFiles.length > 0 ? hidedImgFiles[hidedImgFiles.length - 1].getAbsolutePath() : null;
            cfg.vidCoverFilePath = hidedVidFiles.length > 0 ? hidedVidFiles[hidedVidFiles.length - 1].getAbsolutePath() : null;
            cfg.imgUnread += imgs;
            cfg.vidUnread += hvids;

            ConfigureDao.getInstance().update(cfg);
            AppLogger.debug("HM", "Saved updates to cfg: " + cfg);

            // Adds both images and videos to the global unread total kept in preferences.
            addHiddenCount(imgs + hvids);
        }
    }

    /**
     * Lists the files whose names carry the video tag in any of the given directories, through
     * FileUtil.listFilesWithTag.
     */
    public static File[] listVidFiles(File... hideDir) {
        return FileUtil.listFilesWithTag(".vid.pg", hideDir);
    }

    /**
     * Lists the files whose names carry the image tag in any of the given directories, through
     * FileUtil.listFilesWithTag.
     */
    public static File[] listImgFiles(File... hideDir) {
        return FileUtil.listFilesWithTag(".img.pg", hideDir);
    }

    public static File toHiddenFile(File hideDir, File origFile, String fileSuffix) {
        return buildHiddenFile(hideDir, origFile, fileSuffix, null);
    }

    public static File buildHiddenFile(File hideDir, File origFile, String fileSuffix, String nameSuffix) {
        String oName = origFile.getName();
        return new File(hideDir, buildHiddenName(oName, fileSuffix, nameSuffix));
    }

    /**
     * Keeps only the last 100 characters of the name, strips any existing tags, and splits at the
     * last dot. It returns base + nameSuffix + tag + extension. Examples: "clip.mov" as a video
     * with "_7" gives "clip_7.vid.pg.mov". "noext" as a video gives "noext.vid.pg.mp4", and as an
     * image gives "noext.img.pg.jpg".
     */
    public static String buildHiddenName(String oName, String fileSuffix, String nameSuffix) {
        int ext_index;
        if (oName.length() > 100) {
            oName = oName.substring(oName.length() - 100);
        }
        if (oName.indexOf(".img.pg") != -1) {
            // replaceAll takes a regex, so the dots are escaped. Stripping old tags first keeps a
            // name from ever carrying two tags.
            oName = oName.replaceAll("\\.img\\.pg", "");
        }
        if (oName.indexOf(".vid.pg") != -1) {
            oName = oName.replaceAll("\\.vid\\.pg", "");
        }
        String suffix2 = ".jpg";
        if ((ext_index = oName.lastIndexOf(".")) != -1) {
            suffix2 = oName.substring(ext_index);
            oName = oName.substring(0, ext_index);
        } else {
            if (".vid.pg".equals(fileSuffix)) {
                suffix2 = ".mp4";
            }
        }
        return oName + (nameSuffix == null ? "" : nameSuffix) + fileSuffix + suffix2;
    }

    //saves the existing files to the media store hide list, then deletes them from the media store
    private boolean hideMediastoreItems(Activity context, ArrayList<MediaFile> toBeHideItems, int fileType) {
        // Saves every existing file to the media store hide list of its type, then deletes those
        // rows. Returns true only when the row delete succeeds. Any Throwable is logged and gives
        // false. A fileType other than 0 or 1 saves nothing and returns false.
        AppLogger.debug("HM", "hideMediastoreImgItem");
        ArrayList<MediastoreItem> hidedMediaItems = new ArrayList<MediastoreItem>();

        boolean isPhoto = fileType == 0;
        boolean isVideo = fileType == 1;
        ArrayList<Long> resultIds = new ArrayList<Long>();

        // Walks backwards, so the saved list is in reverse input order. Missing files are left out
        // of both the list and the id batch.
        for (int i = toBeHideItems.size() - 1; i > -1; i--) {
            MediaFile playable = toBeHideItems.get(i);
            File f = new File(playable.filePath);
            if (!f.isFile()) {
                AppLogger.debug("HM", "don't hide file which doesn't exist - " + playable.filePath);
                continue;
            }
            resultIds.add((long) playable.id);
            MediastoreItem item = new MediastoreItem();
            item.filePath = playable.filePath;
            item.folderName = item.genFolderName();

            hidedMediaItems.add(item);
        }

        int totalCount = hidedMediaItems.size();
        try {

            if (totalCount > 0) {

                if (isPhoto) {
                    // The hide list is saved before the rows are deleted, so a failed delete
                    // leaves the files listed as hidden while they stay visible in the media
                    // store.
                    MediastoreImageDao.getInstance().addAll(hidedMediaItems);
                } else if (isVideo) {
                    MediastoreVideoDao.getInstance().addAll(hidedMediaItems);
                }
                AppLogger.debug("HM", "saved hidden mediastore items to file. #" + hidedMediaItems.size());
                long[] ids = FileListFormatter.toLongArray(resultIds);
                if (isPhoto) {
                    boolean result = MediaDao.deleteImages(context, ids);
                    if (result) {
                        AppLogger.info("HM", "deleted imgs from db " + FileListFormatter.joinIds(ids));
                        return true;
                    }
                } else if (isVideo) {
                    boolean result2 = MediaDao.deleteVideos(context, ids);
                    if (result2) {
                        AppLogger.info("HM", "deleted vids from db " + FileListFormatter.joinIds(ids));
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            AppLogger.errorWithThrowable("HM", "save, remove media from db items failed. ", t);
        }
        return false;
    }

    /**
     * Read-modify-write of the stored unread total. It is synchronized on the instance so that two
     * concurrent adds cannot lose one. The parameter counts all media, not only images.
     */
    private synchronized void addHiddenCount(int imgs) {
        AppPreferences sp = new AppPreferences(context);
        int totalUnread = sp.getUnreadCount().get();
        totalUnread += imgs;
        sp.getUnreadCount().put(totalUnread);
    }

    /**
     * Converts each MediaFile path to a File and delegates, so the return value follows
     * unhideFilesOf.
     */
    public String unhideFiles(Activity host, Folder hiddenFolder, ArrayList<MediaFile> playables) throws FolderException, FileIoException, FileOpException, StorageException {
        ArrayList<File> unhidableFiles = new ArrayList<File>();
        for (MediaFile p : playables) {
            unhidableFiles.add(new File(p.filePath));
        }
        return unhideFilesOf(host, hiddenFolder, unhidableFiles.toArray(new File[0]));
    }

    /**
     * Dispatches on a copy of the folder by hideType. Any other hideType returns null, the same
     * result as success.
     */
    public synchronized String unhideFilesOf(Activity host, Folder hidedFolder, File[] unhidableFiles) throws FolderException, FileIoException, FileOpException, StorageException {
        Folder hiddenFolder = hidedFolder.copy();
        if (hiddenFolder.hideType == 0) {
            return unhideFilesByRename(host, hiddenFolder, unhidableFiles);
        } else if (hiddenFolder.hideType == 1) {
            return unhideFilesByMediastore(host, hiddenFolder, unhidableFiles);
        }
        return null;
    }


    /**
     * Removes the paths from the media store hide list of the folder's type, then rescans them.
     * The files themselves never move. Returns null after a full scan, "SCAN_NOT_COMPLETE" when
     * the scan did not finish, or an error message when saving the list fails.
     */
    private String unhideFilesByMediastore(Activity host, Folder hidedFolder, File[] alreadyHidedFiles) {
        AppLogger.debug("HM", "unhideFilesByMediastore " + alreadyHidedFiles.length + ", hideFolder:" + hidedFolder);
        boolean isPhoto = hidedFolder.mediaType == 0;

        String errMsg = null;
        ArrayList<String> filePaths = FileListFormatter.toPathList(alreadyHidedFiles);

        try {
            if (isPhoto) {
                MediastoreImageDao.getInstance().removeByFilePaths(filePaths);
            } else {
                MediastoreVideoDao.getInstance().removeByFilePaths(filePaths);
            }
            boolean scanned = scanFiles(host, FileListFormatter.toFileArray(filePaths));
            AppLogger.debug("HM", "scan completed? " + scanned);
            errMsg = scanned ? null : "SCAN_NOT_COMPLETE";
            return errMsg;

        } catch (IOException msio) {
            AppLogger.errorWithThrowable("HM", "can't save changes to mediastore cfg file.", msio);
            CrashReporter.reportError("can't save changes to mediastore cfg file.", msio);
            errMsg = "Failed to save changes. Err:" + msio.getLocalizedMessage();
            return errMsg;
        }
    }

    //restores a hidden folder into the public Pictures directory and scans its files
    public void unhideKitkatFolder(Activity host, Folder srcFolder) throws IOException {
        // Copies the hidden directory into Pictures, strips the tags, scans the files and removes
        // the record. The hidden originals are left in place. It throws FileException when space
        // is short.
        AppLogger.debug("HM", "unhideKitkatSdcardFiles " + srcFolder);

        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        //noinspection ResultOfMethodCallIgnored
        if (!picturesDir.isDirectory()) {
            picturesDir.mkdirs();
        }

        File origFolder = new File(srcFolder.getFolderPath());

        try {
            //check space first
            long sourceSize = FileUtils.sizeOfDirectory(origFolder) / 1024; // in KB

            long destinationSize = SystemInfoUtil.getAvailableSpaceKb(picturesDir.getAbsolutePath());

            // The log divides by 1024 once more, so it shows MB.
            AppLogger.verbose("HM", "srcDirSize: " + sourceSize / 1024 + ", desDirAvailableSize: " + destinationSize / 1024);
            long tryingLeftoverSize = 50 * 1024;
            if ((sourceSize + tryingLeftoverSize) > destinationSize) {
                AppLogger.debug("HM", "there's no free space for move");
                throw new FileException(picturesDir);
            }


            // With an empty display name, the files are copied straight into Pictures itself.
            if (!TextUtils.isEmpty(srcFolder.displayName)) {
                picturesDir = new File(picturesDir, srcFolder.displayName);
                if (picturesDir.isDirectory()) {
                    // If the named directory already exists, a random number from 0 to 9998 is
                    // appended with no separator, and that new name is not checked again.
                    picturesDir = new File(picturesDir.getParentFile(), srcFolder.displayName + new Random().nextInt(9999));
                }
            }

            FileUtils.copyDirectory(origFolder, picturesDir);
            // The copied ".nomedia" is deleted so that the media scanner will index the restored
            // directory.
            FileUtils.deleteQuietly(new File(picturesDir, ".nomedia"));

            File[] newfiles = HideFolderManager.listImgFiles(picturesDir);
            File[] newVidFiles = HideFolderManager.listVidFiles(picturesDir);
            if (newfiles != null && newfiles.length > 0) {
                for (int i = 0; i < newfiles.length; i++) {
                    File f = newfiles[i];
                    // For example, ".../Camera/a.img.pg.jpg" becomes ".../Camera/a.jpg". A failed
                    // rename keeps the tagged file in the array, and it is scanned under that
                    // name.
                    File newFile = stripSuffix(f, ".img.pg");
                    if (f.renameTo(newFile)) {
                        newfiles[i] = newFile;
                    }
                }
                AppLogger.verbose("HM", "removed img suffix");
                scanFiles(host, newfiles);
            }
            newfiles = newVidFiles;
            if (newfiles != null && newfiles.length > 0) {
                for (int i = 0; i < newfiles.length; i++) {
                    File f = newfiles[i];
                    File newFile = stripSuffix(f, ".vid.pg");
                    if (newfiles[i].renameTo(newFile)) {
                        newfiles[i] = newFile;
                    }

                }
                AppLogger.verbose("HM", "removed vid suffix");
                scanFiles(host, newfiles);
            }

            try {
                Configure cfgInDB = HideFolderManager.toConfigure(srcFolder);
                // Failing to remove the record is only logged. The copy has already been made.
                ConfigureDao.getInstance().remove(cfgInDB);
                AppLogger.debug("HM", "deleted cfg "+cfgInDB);
            } catch (IOException strange) {
                AppLogger.errorThrowable("HM", strange);
            }

        } catch (IOException ioe) {
            throw ioe;
        }


    }


    /**
     * Matches the tag anywhere in the absolute path, so a directory name that contains it also
     * counts.
     */
    public static boolean isImgHideFile(File hideFile) {
        return hideFile.getAbsolutePath().indexOf(".img.pg") != -1;
    }

    public static boolean isVidHideFile(File hideFile) {
        return hideFile.getAbsolutePath().indexOf(".vid.pg") != -1;
    }

    /**
     * Returns the input unchanged when it is not a hide file, instead of letting the exception
     * escape.
     */
    public static File tryRestoreFileName(File newFile) {
        File f = newFile;
        try {
            f = HideFolderManager.restoreFileName(newFile);
        } catch (Throwable t) {
            //not a hide file
            AppLogger.debug("HM", "not a renamed hide file.");
        }
        return f;
    }

    /**
     * The image tag is checked first. The stripping covers the whole path. A path with neither tag
     * throws IllegalArgumentException.
     */
    public static File restoreFileName(File newFile) {
        File origFile = null;
        if (isImgHideFile(newFile)) {
            origFile = stripSuffix(newFile, ".img.pg");
        } else if (isVidHideFile(newFile)) {
            origFile = stripSuffix(newFile, ".vid.pg");
        } else {
            throw new IllegalArgumentException("Unsupported hide file. " + newFile.getAbsolutePath());
        }

        return origFile;
    }

    /**
     * Works on the name only. It removes every occurrence of the image tag, or of the video tag
     * when there is no image tag. Null stays null.
     */
    public static String stripHideSuffix(String fileName) {
        String wiped = fileName;
        if (fileName == null) {
            wiped = null;
        } else {
            if (fileName.indexOf(".img.pg") != -1) {
                wiped = fileName.replace(".img.pg", "");
            } else if (fileName.indexOf(".vid.pg") != -1) {
                wiped = fileName.replace(".vid.pg", "");
            }
        }
        return wiped;
    }

    /**
     * Replaces every occurrence in the absolute path, including directory segments. For example,
     * "/a/x.img.pg/b.img.pg.jpg" becomes "/a/x/b.jpg". A path without the tag returns the same
     * File object.
     */
    private static File stripSuffix(File hideFile, String suffixToStrip) {
        File newFile = hideFile;
        if (hideFile == null) {
            newFile = null;
        } else {
            String filePath = hideFile.getAbsolutePath();
            if (filePath.indexOf(suffixToStrip) != -1) {
                newFile = new File(filePath.replace(suffixToStrip, ""));
            }
        }

        return newFile;
    }


    /**
     * Checks that the original and hide folders can be used, then moves each tagged file back
     * under a unique name. Untagged files are ignored. Afterwards it refreshes the record,
     * removing it and the directory once both counts reach zero, and scans the moved files.
     * Returns null, "SCAN_NOT_COMPLETE" or an "Err: ..." message. Exceptions from
     * checkUnhidableByRename propagate as they are.
     */
    public String unhideFilesByRename(Activity context, Folder exampleHideFolder, File[] unHideFiles) throws FolderException, FileIoException, FileOpException, StorageException {
        AppLogger.debug("HM", "unhideFilesByRename #" + unHideFiles.length + ", hidedFolder:" + exampleHideFolder);
        String errMsg = null;
        if (unHideFiles == null || unHideFiles.length == 0) {
            return errMsg;
        }

        // Throws before anything moves, so a failure here leaves every file hidden.
        checkUnhidableByRename(exampleHideFolder);

        ArrayList<File> unhidedFiles = new ArrayList<File>();
        File desFile = null;

        File origFolder = new File(exampleHideFolder.origFolderPath);
        Configure cfgInDB = null;
        Configure cfgFromFolder = HideFolderManager.toConfigure(exampleHideFolder);
        cfgInDB = ConfigureDao.getInstance().findItem(cfgFromFolder);

        try {
            try {

                if (!origFolder.isDirectory()) {
                    AppLogger.debug("HM", "mkdir for origDir not exist. " + origFolder);
                    FileUtil.mkdirsOrThrow(origFolder);
                }

                int progress = 10;
                for (File hidedFile : unHideFiles) {
                    boolean vid = false;
                    String filename = hidedFile.getName();
                    desFile = null;
                    if (isVidHideFile(hidedFile)) {
                        vid = true;
                    }

                    if (isImgHideFile(hidedFile) || isVidHideFile(hidedFile)) {
                        filename = stripHideSuffix(filename);
                        // For example, "a.img.pg.jpg" is restored as "a.jpg" in the original
                        // folder, or as a unique variant when that name is already taken.
                        desFile = FileUtil.makeUniqueFile(new File(origFolder, filename));

                        progress += Math.max(1, 70 / unHideFiles.length);

                        if (vid) {
                            try {
                                // Both branches move the same way. The video branch only logs both
                                // file descriptions before rethrowing to the outer catch.
                                FileUtils.moveFile(hidedFile, desFile);
                            } catch (IOException ioe) {
                                AppLogger.error("HM", " " + FileUtil.describeFile(hidedFile) + " -> " + FileUtil.describeFile(desFile));
                                throw ioe;
                            }
                        } else {
                            FileUtils.moveFile(hidedFile, desFile);
                        }
                        AppLogger.info("HM", "recovered hideFile: " + hidedFile.getAbsolutePath() + " -> " + desFile.getAbsolutePath());
                        unhidedFiles.add(desFile);
                        progress += 70 / unHideFiles.length;
                    }
                }
                AppLogger.debug("HM", "renamed hided files #" + unhidedFiles.size());

                if (unhidedFiles.size() > 0) {
                    AppLogger.debug("HM", "save changes to .cfg");
                    //update hideed count in configures.
                    Configure cfg = HideFolderManager.toConfigure(exampleHideFolder);
                    Configure cfgFromDb = ConfigureDao.getInstance().findItem(cfg);
                    if (cfgFromDb != null) {
                        cfg = cfgFromDb;
                    }

                    //reculate the count and update covers
                    File[] imgHiddenFiles = HideFolderManager.listImgFiles(cfg.getHideFolderFilePath());
                    File[] vidHiddenFiles = HideFolderManager.listVidFiles(cfg.getHideFolderFilePath());
                    cfg.imgCount = imgHiddenFiles.length;
                    cfg.vidCount = vidHiddenFiles.length;
                    cfg.imgCoverFilePath = imgHiddenFiles.length > 0 ? imgHiddenFiles[imgHiddenFiles.length - 1].getAbsolutePath() : null;
                    cfg.vidCoverFilePath = vidHiddenFiles.length > 0 ? vidHiddenFiles[vidHiddenFiles.length - 1].getAbsolutePath() : null;
                    ConfigureDao.getInstance().update(cfg);
                    AppLogger.debug("HM", "saved cfg " + cfg);

                    //the hide folder is empty now. remove whole hide folder.
                    if (imgHiddenFiles.length == 0 && vidHiddenFiles.length == 0) {
                        AppLogger.debug("HM", "hide dir is empty. no hide videos & imgs. delete whole hide folder.");
                        try {
                            Configure cfgInHideFolder = HideFolderManager.toConfigure(exampleHideFolder);
                            ConfigureDao.getInstance().remove(cfgInHideFolder);
                            AppLogger.debug("HM", "deleted .cfg "+cfgInHideFolder);
                        } catch (IOException mime) {
                            CrashReporter.reportErrorNoLog("Failed remove record in .cfg", mime);
                            return "Err: " + mime.getMessage();
                        }
                        // The directory is deleted only when it holds nothing but files named in
                        // NOMEDIA_NAMES.
                        boolean deleted = FileUtil.deleteDirIfOnlyFiles(cfg.getHideFolderFilePath(), NOMEDIA_NAMES);
                        if (!deleted) {
                            return "Err: delete hide dir failed." + cfg.getHideFolderFilePath();
                        } else {
                            AppLogger.verbose("HM", "Done: delete hide dir " + cfg.getHideFolderFilePath());
                        }
                    }
                }
            } catch (Throwable e) {
                CrashReporter.reportError("Failed to recover hided files by rename", e);
                AppLogger.errorThrowable("HM", e);
                errMsg = "Err: " + e.getMessage();
            }
            // Scans whatever was moved before any error, so files already restored still reach the
            // media store.
            boolean scanned = scanFiles(context, unhidedFiles.toArray(new File[0]));
            if (!scanned && errMsg == null) {
                errMsg = "SCAN_NOT_COMPLETE";
            }
        } finally {
            // Any error, including an incomplete scan, also writes the trace logs to the sdcard.
            if (errMsg != null) {
                AppLogger.error("HM", "display error " + errMsg);
                TraceLog.writeLogsToSdcard();
            }
        }

        return errMsg;
    }

    /**
     * Scans with scan2Media set to true.
     */
    private boolean scanFiles(Activity context, File[] hidedFiles) {
        return scanFilesInMedia(context, hidedFiles, true);
    }

    /**
     * Runs a ScanThread and joins it, so the caller blocks until the scan ends. An interrupt is
     * logged, and the thread's scanned flag is read anyway.
     */
    private boolean scanFilesInMedia(Activity context, File[] hidedFiles, boolean scan2Media) {
        final ScanThread scanThread = new ScanThread(this, context, hidedFiles, scan2Media);
        scanThread.start();
        try {
            scanThread.join();
            AppLogger.debug("HM", "Scan restored photos completed!");
        } catch (Throwable e) {
            AppLogger.errorThrowable("HM", e);
        }
        return scanThread.scanned;
    }


    //checks that hidden files can be moved back into the original folder
    private void checkUnhidableByRename(Folder exampleHideFolder) throws FolderException, FileIoException, FileOpException, StorageException {
        // Checks the original folder first. An empty path gives StorageException. A plain file at
        // that path gives FileOpException. A missing folder that cannot be created gives
        // FileIoException for its parent, and an existing but read-only folder gives
        // FileIoException. The hide folder must then be a directory, and it is probed by creating
        // and deleting a random ".pg_" file in it.
        AppLogger.debug("HM", "checkUnhidableByRename");
        if (exampleHideFolder == null || TextUtils.isEmpty(exampleHideFolder.origFolderPath)) {
            throw new StorageException("origFolderPath is empty. " + exampleHideFolder);
        }

        File origDir = new File(exampleHideFolder.origFolderPath);
        if (!origDir.isDirectory()) {
            if (origDir.isFile()) {
                throw new FileOpException(this, origDir);
            } else if (!origDir.exists()) {
                if (!origDir.mkdirs()) {
                    throw new FileIoException(origDir.getParentFile());
                }
            }
        } else {
            if (!origDir.canWrite()) {
                throw new FileIoException(origDir);
            }
        }

        String hideFolderPath = exampleHideFolder.getFolderPath();
        File desFile = new File(hideFolderPath);
        if (!desFile.isDirectory()) {
            throw new StorageException("Hide folder doesn't exist:" + hideFolderPath);
        } else {
            Random rand = new Random();
            File f = new File(hideFolderPath, ".pg_" + rand.nextInt(99999));
            String externalSdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            try {
                // createNewFile returning false because the name exists is not treated as failure.
                // Only a thrown error counts.
                if (f.createNewFile()) {
                    f.delete();
                }
            } catch (Throwable t) {
                // from KitKat on, a hide folder outside the primary external storage gets its own exception
                if (Build.VERSION.SDK_INT >= 19 && hideFolderPath.indexOf(externalSdcard) == -1) {
                    throw new FolderException(t, exampleHideFolder);
                }
                throw new FileIoException(t);
            }
        }
    }

    /**
     * Wraps one folder in a list, so it gets the same progress events and return values as
     * unhideFolders.
     */
    public String unhideFolder(Activity host, Folder folder) throws FolderException, FileIoException, FileOpException, StorageException {
        ArrayList<Folder> fs = new ArrayList<Folder>();
        fs.add(folder);
        return unhideFolders(host, fs);
    }

    /**
     * Unhides each folder in turn and posts progress from 0 to 100. errMsg carries over between
     * folders. The loop stops at the first error other than "SCAN_NOT_COMPLETE", and a folder with
     * no files keeps the previous message. The finally block always posts 100.
     */
    public String unhideFolders(Activity host, ArrayList<Folder> folders) throws FolderException, FileIoException, FileOpException, StorageException {
        AppLogger.debug("HM", "unhideFolders # " + folders.size());

        EventBus.getDefault().post(new ProgressInfo(0));
        try {
            int progress = 0;
            String errMsg = null;
            for (Folder folder : folders) {
                File[] files = null;
                File destFolder = null;
                Configure cfg = null;

                postFileProgress(folder.getFolderPath());

                // For rename hiding, the stored record's directory is preferred over the folder's
                // own hide path. A missing directory sets an error, which ends the loop below.
                if (folder.hideType == 0) {
                    cfg = HideFolderManager.toConfigure(folder);
                    destFolder = cfg.getHideFolderFilePath();

                    Configure tmp = ConfigureDao.getInstance().findItem(cfg);
                    if (tmp != null) {
                        destFolder = tmp.getHideFolderFilePath();
                    }
                    if (destFolder != null) {
                        if (folder.mediaType == 0) {
                            files = HideFolderManager.listImgFiles(destFolder);
                        } else {
                            files = HideFolderManager.listVidFiles(destFolder);
                        }
                    } else {
                        errMsg = "hideFolder is null - cfgFromFolder:" + cfg + ". cfg:" + tmp;
                    }
                } else {

                    // For media store hiding, the folder's loaded files are used when present.
                    // Otherwise the DAO's files for the display name are read.
                    if (folder.mediaFiles != null) {
                        files = FileListFormatter.toFiles(folder.mediaFiles);
                    } else {
                        //move folder out won't load files. so we need to read files
                        AppLogger.warn("HM", "Folder object mediaFiles is null ... :-(");
                        if (folder.mediaType == 0) {
                            files = MediastoreImageDao.getInstance().getFilesInFolder(folder.displayName).toArray(new File[0]);
                        } else {
                            files = MediastoreVideoDao.getInstance().getFilesInFolder(folder.displayName).toArray(new File[0]);
                        }
                    }
                }

                if (files != null && files.length > 0) {
                    errMsg = unhideFilesOf(host, folder, files);
                }

                if (errMsg != null && !errMsg.equals("SCAN_NOT_COMPLETE")) {
                    break;
                }

                // Steps by 90/size, so 2 folders give 45 and then 90. Values of 100 would be shown
                // as 99.
                progress += (90 / folders.size());
                EventBus.getDefault().post(new ProgressInfo(progress == 100 ? 99 : progress));
            }

            return errMsg;
        } finally {
            EventBus.getDefault().post(new ProgressInfo(100));
        }
    }


    public static String getMimeType(String fpath) {
        String mtype = "image/*";
        File f = new File(fpath);
        f = tryRestoreFileName(f);
        String url = f.getAbsolutePath();

        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        mtype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        AppLogger.verbose("HM", "MimeType: " + mtype + " ,ext: " + ext + " for " + fpath);
        return mtype;
    }


    /**
     * Returns the .pg folders found in the directories under /mnt and /storage.
     */
    public ArrayList<File> getAllStoragePgFolders() {
        // Lists the entries under /mnt and /storage that pass DirectoryFilter, then takes the
        // first ".pg" directory inside each. An unreadable root gives a null listing, which
        // findPgFiles turns into null, and it is skipped.
        AppLogger.debug("HM", "getAllStoragePGFolders");
        DirectoryFilter fileFilter = new DirectoryFilter();

        File mnt = new File("/mnt");
        File storage = new File("/storage");

        File[] allFiles = mnt.listFiles(fileFilter);
        File[] allFiles2 = storage.listFiles(fileFilter);

        ArrayList<File> allPgFolders = new ArrayList<File>();

        //check dup.
        ArrayList<File> pgFiles = findPgFiles(allFiles);
        if (pgFiles != null) {
            allPgFolders.addAll(pgFiles);
        }

        ArrayList<File> pgFiles2 = findPgFiles(allFiles2);
        if (pgFiles2 != null) {
            allPgFolders.addAll(pgFiles2);
        }

        // Walks backwards and keeps a folder only when its describeDirectory string is new. The
        // first one seen from the end wins, so the result runs in reverse order.
        ArrayList<File> ads2 = new ArrayList<File>();
        for (int i = allPgFolders.size() - 1; i > -1; i--) {
            File invi = allPgFolders.get(i);
            if (invi == null) {
                continue;
            }

            String pgplusPath = FileUtil.describeDirectory(invi);
            boolean isDup = false;
            for (int k = 0; k < ads2.size(); k++) {
                if (FileUtil.describeDirectory(ads2.get(k)).equals(pgplusPath)) {
                    isDup = true;
                    break;
                }
            }
            if (!isDup) {
                AppLogger.debug("HM", "pg folder found: " + invi.getAbsolutePath());
                ads2.add(invi);
                allPgFolders.remove(i);
            }
        }

        return ads2;
    }

    //builds an image and a video folder for each hidden folder found
    public ArrayList<Folder> getValidRecoverFolders(ArrayList<File> allPgFolders) {
        // Each subdirectory of each ".pg" folder yields two invisible rename-hidden folders, one
        // for images and one for videos. Both restore into a same-named directory under a fixed
        // "HDSMTH_RECOVER" directory in Pictures. The cover path names a file inside the hide
        // directory that this code does not create.
        AppLogger.debug("HM", "getAllValidHideFolders");

        File origRootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HDSMTH_RECOVER");

        ArrayList<Folder> results = new ArrayList<Folder>();
        for (File pgFolder : allPgFolders) {
            File[] hiddenFolders = pgFolder.listFiles(new DirectoryFilter());

            if (hiddenFolders != null) {
                for (File f : hiddenFolders) {
                    Folder exampleVisibleFolder = new Folder();
                    exampleVisibleFolder.visible = false;
                    exampleVisibleFolder.unread = 0;
                    exampleVisibleFolder.origFolderPath = new File(origRootDir, f.getName()).getAbsolutePath();
                    exampleVisibleFolder.coverFilePath = new File(f, "fakeCoverImg.jpg").getAbsolutePath();
                    exampleVisibleFolder.hideFolderPath = f.getAbsolutePath();
                    exampleVisibleFolder.mediaType = 0;
                    exampleVisibleFolder.hideType = 0;
                    exampleVisibleFolder.displayName = f.getName();
                    results.add(exampleVisibleFolder);

                    exampleVisibleFolder = new Folder();
                    exampleVisibleFolder.visible = false;
                    exampleVisibleFolder.unread = 0;
                    exampleVisibleFolder.origFolderPath = new File(origRootDir, f.getName()).getAbsolutePath();
                    exampleVisibleFolder.coverFilePath = new File(f, "fakeCoverImg.jpg").getAbsolutePath();
                    exampleVisibleFolder.hideFolderPath = f.getAbsolutePath();
                    exampleVisibleFolder.mediaType = 1;
                    exampleVisibleFolder.hideType = 0;
                    exampleVisibleFolder.displayName = f.getName();
                    results.add(exampleVisibleFolder);

                }
            }
        }

        return results;
    }

    //rebuilds cfg records from the hide folders on all storages
    public void recoverCfgFiles() {
        // Candidate roots are the primary ".pg", which getHideRootDir creates if needed, plus
        // ".pg" under each secondary storage root. Each subdirectory becomes a record with default
        // counts, added per root through ConfigureDao.addAll. A failed add is logged, and the next
        // root is tried.
        AppLogger.debug("HM", "tryRecoverCfgFile");
        String[] sdcards = SystemInfoUtil.getSecondaryStorageRoots();
        ArrayList<String> sdcardPaths = new ArrayList<String>();
        sdcardPaths.add(getHideRootDir().getAbsolutePath());
        if (sdcards != null && sdcards.length > 0) {
            for (String r : sdcards) {
                sdcardPaths.add(new File(r, ".pg").getAbsolutePath());
            }
        }


        for (String path : sdcardPaths) {
            AppLogger.debug("HM", "fix pgfolder: " + path);
            File rootDir = new File(path);
            if (!rootDir.isDirectory()) {
                AppLogger.debug("HM", "pgfolde doesn't exist.");
                continue;
            }

            File[] hideDirs = rootDir.listFiles(new DirectoryFilter());

            ArrayList<Configure> cfgs = new ArrayList<Configure>();
            for (File dir : hideDirs) {
                Configure cfg = new Configure();
                cfg.hideFolderName = dir.getName();
                cfg.hideFolderPath = dir.getAbsolutePath();
                // Example: the root "/storage/X/.pg" with the directory "Camera" gives the
                // original path "/storage/X/Pictures/Camera".
                cfg.origFolderPath = new File(rootDir.getParentFile(), "Pictures" + File.separator + dir.getName()).getAbsolutePath();
                cfgs.add(cfg);
            }

            try {
                ConfigureDao.getInstance().addAll(cfgs);
            } catch (IOException e) {
                AppLogger.errorWithThrowable("HM", "Try to add invi folders failed.", e);
            }
        }
        AppLogger.debug("HM", "tryRecoverCfgFile done.");
    }


    public void tryRecoverAllHiddenFolders(Activity host) {
        // Tries to restore every hide directory found on storage. Each folder is checked first. A
        // FolderException falls back to unhideKitkatFolder, which copies into Pictures. Any other
        // check or unhide exception is logged, and the loop moves to the next folder.
        AppLogger.debug("HM", "tryRecoverAllHiddenFolders");
        ArrayList<File> pgFiles = getAllStoragePgFolders();

        ArrayList<Folder> folders = getValidRecoverFolders(pgFiles);


        //getValidRecoverFolders returns each hidden folder twice, as image and as video folder hidden by rename
        for (Folder folder : folders) {
            AppLogger.debug("HM", "try recover folder: " + folder);

            try {
                checkUnhidableByRename(folder);

                unhideFolder(host, folder);
            } catch (FileIoException e) {
                AppLogger.errorThrowable("HM", e);
            } catch (FolderException e) {
                AppLogger.errorThrowable("HM", e);
                try {
                    unhideKitkatFolder(host, folder);
                } catch (IOException ioe) {
                    AppLogger.errorThrowable("HM", ioe);
                }
            } catch (FileOpException e) {
                AppLogger.errorThrowable("HM", e);
            } catch (StorageException e) {
                AppLogger.errorThrowable("HM", e);
            }
        }

    }

    /**
     * Returns the first .pg folder inside each given directory, or null if none are given.
     */
    private ArrayList<File> findPgFiles(File[] blabs) {
        // Takes only the first ".pg" match in each directory, in listFiles order. A directory
        // whose listing fails or is empty adds nothing.
        if (blabs == null) {
            return null;
        }

        DirectoryFilter fileFilter = new DirectoryFilter(".pg");

        ArrayList<File> rtns = new ArrayList<File>();
        File[] dirs = null;
        for (File tools : blabs) {
            dirs = tools.listFiles(fileFilter);
            if (dirs != null && dirs.length > 0) {
                rtns.add(dirs[0]);
            }
        }
        return rtns;
    }


    /**
     * True as soon as any folder lies on secondary storage. An empty list gives false.
     */
    public static boolean needCopyToInternal(ArrayList<Folder> pendingForHideFolders) {
        AppLogger.debug("HM", "checkHaveToCopyToInternalForHideOrNot");
        boolean detectedOnSdcard = false;
        for (Folder tmp : pendingForHideFolders) {
            if (SystemInfoUtil.isOnSecondaryStorage(new File(tmp.getFolderPath()))) {
                detectedOnSdcard = true;
                break;
            }
        }
        return detectedOnSdcard;
    }


}
