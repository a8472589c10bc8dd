/*
 * Reads and deletes rows of the Android MediaStore image and video tables through a
 * ContentResolver and maps them to the app's Folder, Photo and Video models. Folder listings walk
 * a cursor sorted by bucket and group consecutive rows into one Folder each, using the shared
 * populateFolder step to close the previous group. Paged loaders read a slice of a date-sorted
 * cursor, and single-item loaders read the first row behind a URI. Deletes build an _id IN list
 * through joinIds or match paths under a .pg directory. Every method is static, and each query
 * method closes its cursor in a finally block.
 */
package com.elrerex.app.privacygallery.dao;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elrerex.app.imaging.PhotoInfo;
import com.elrerex.app.privacygallery.model.Folder;
import com.elrerex.app.privacygallery.model.MediaFile;
import com.elrerex.app.privacygallery.model.Photo;
import com.elrerex.app.privacygallery.model.Video;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;
import com.elrerex.tool.log.TraceLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MediaDao {

    private static Object lock = new Object();

    /**
     * Builds one image Folder per MediaStore bucket, with its file count and a cover taken from
     * the bucket's last row in cursor order, and returns the folders in descending bucket-id
     * order; a null or empty cursor gives an empty list.
     */
    public static ArrayList<Folder> listImageFolders(Context context) {
        int lastImgBucketId = -1;
        long lastImgId = -1L;
        String lastFilePath = null;
        Folder folder = null;
        int imageCount = 0;
        ArrayList<Folder> folderArrayList = new ArrayList<Folder>();

        String[] projections = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
        // The LIKE argument keeps only rows whose DATA path starts with the file separator, and
        // sorting by BUCKET_ID DESC places all rows of a bucket next to each other, which the
        // grouping loop below depends on.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projections, MediaStore.Images.Media.DATA + " LIKE ?", new String[] { File.separator + "%" }, MediaStore.Images.Media.BUCKET_ID + " DESC");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int bucketId;
                do {
                    // Column 1 is BUCKET_ID, and columns 2, 3 and 0 are the display name, path and
                    // _id, following the order of the projection array.
                    bucketId = cursor.getInt(1);
                    // A changed bucket id closes the previous group: populateFolder writes its
                    // totals before the counter is reset. Trace for buckets 7, 7, 3: the first row
                    // creates folder 7 (populateFolder sees null and does nothing), the second
                    // raises its count to 2, and the third stores count 2 with the second row as
                    // cover on folder 7, then opens folder 3.
                    if (bucketId != lastImgBucketId) {
                        populateFolder(folder, imageCount, lastFilePath, lastImgId);
                        imageCount = 0;
                        folder = new Folder();
                        // Image folders use mediaType 0 and listVideoFolders uses 1, the same
                        // split MediastoreDao makes.
                        folder.mediaType = 0;
                        lastImgBucketId = bucketId;
                        folder.id = lastImgBucketId;
                        folder.displayName = cursor.getString(2);
                        folder.visible = true;
                        folderArrayList.add(folder);
                    }
                    // These are overwritten on every row, so when the group closes they hold the
                    // bucket's last row, which becomes the cover.
                    lastFilePath = cursor.getString(3);
                    lastImgId = cursor.getLong(0);
                    imageCount++;
                } while (cursor.moveToNext());
                // The final group is never followed by a bucket change, so it has to be closed
                // here after the loop.
                populateFolder(folder, imageCount, lastFilePath, lastImgId);
                // Only the last folder gets its original folder path.
                folder.origFolderPath = folder.getCoverPhotoParentPath();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return folderArrayList;
    }

    /**
     * A null folder is ignored, which lets the first bucket change call this before any Folder
     * exists.
     */
    private static void populateFolder(Folder folder, int count, String lastFilePath, long coverId) {
        if (folder != null) {
            folder.fileCount = count;
            folder.coverFilePath = lastFilePath;
            folder.coverFileId = coverId;
        }
    }

    /**
     * Loads a page of videos as Video objects from rows sorted by DATE_TAKEN, newest first,
     * starting at cursor position startInclusive.
     */
    public static ArrayList<MediaFile> loadVideos(Activity context, int startInclusive, int endExclusive, int bucketId) {
        boolean isAllMedia = false;
        // A bucketId of -1 leaves selection and arguments null, so every video is queried; any
        // other value limits the query to that BUCKET_ID.
        if (bucketId != -1) {
            isAllMedia = true;
        }
        ArrayList<MediaFile> listVideo = new ArrayList<MediaFile>();
        String[] projection = new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media._ID, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME };
        String selection = isAllMedia ? MediaStore.Video.Media.BUCKET_ID + " = ?" : null;
        String[] selectionArgs = isAllMedia ? new String[] { bucketId + "" } : null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        try {
            long now = System.currentTimeMillis();
            // The loop also stops at the cursor's row count, so a start at or beyond the end
            // yields an empty list.
            for (int i = startInclusive; i < cursor.getCount() && i < endExclusive + 1; i++) {
                cursor.moveToPosition(i);
                Video video = new Video();
                // Columns are found by name with getColumnIndex, so the projection order does not
                // matter here.
                video.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                video.filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                long d = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                // DATE_TAKEN values later than the current time are clamped to it, so a date one
                // hour in the future is stored as the load time.
                if (now < d) {
                    d = now;
                }
                video.dateTaken = new Date(d);
                video.title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                video.fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                video.bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                video.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                listVideo.add(video);
                AppLogger.verbose("MediaDAO", "load video from db: " + video);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return listVideo;
    }

    /**
     * Reads the first row behind the given content URI into a Video and returns null when the
     * query gives no cursor or no rows. Field mapping and date clamping match loadVideos.
     */
    public static Video loadVideo(Activity context, Uri uri) {
        String[] projection = new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media._ID, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME };
        Video video = null;
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        long now = System.currentTimeMillis();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    video = new Video();
                    video.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    video.filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    long d = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    if (now < d) {
                        d = now;
                    }
                    video.dateTaken = new Date(d);
                    video.title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    video.fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    video.bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    video.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    AppLogger.verbose("MediaDAO", "get video from db: " + video);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return video;
    }


    /**
     * Image counterpart of loadVideos, with the same bucket filter, newest-first order and date
     * clamping, plus the ORIENTATION column copied into each Photo.
     */
    public static ArrayList<MediaFile> loadPhotos(Activity context, int startInclusive, int endExclusive, int bucketId) {
        boolean isAllMedia = false;
        if (bucketId != -1) {
            isAllMedia = true;
        }
        ArrayList<MediaFile> listImg = new ArrayList<MediaFile>();
        String[] projection = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE };
        String selection = isAllMedia ? MediaStore.Images.Media.BUCKET_ID + " = ?" : null;
        String[] selectionArgs = isAllMedia ? new String[] { bucketId + "" } : null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        try {
            long now = System.currentTimeMillis();
            for (int i = startInclusive; i < cursor.getCount() && i < endExclusive + 1; i++) {
                // The _id column index depends only on the projection, so looking it up before
                // moveToPosition gives the same value on every row.
                int colIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                cursor.moveToPosition(i);
                Photo photo = new Photo();
                photo.id = cursor.getInt(colIdx);
                photo.filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long d = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                if (now < d) {
                    d = now;
                }
                photo.dateTaken = new Date(d);
                photo.title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
                photo.fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                photo.orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
                photo.bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                photo.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                listImg.add(photo);
                AppLogger.verbose("MediaDAO", "load img from db: " + photo);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return listImg;
    }

    /**
     * Returns id, path and size of the smallest image with a non-zero size whose DATA path starts
     * with the given prefix, or null when none matches or the query fails.
     */
    public static PhotoInfo<Integer, String, Long> getSmallestImageUnderPath(Activity context, String filePathLikeCondition) {
        AppLogger.debug("MediaDAO", "getSmallestImageUnderSamePath " + filePathLikeCondition);
        String[] projection = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID };
        // The prefix is passed as a bound argument with % appended, making it a starts-with match.
        // Ordering by SIZE ASC puts the smallest file in row 0, and SIZE > 0 drops empty entries.
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        MediaStore.Images.Media.DATA + " LIKE ? AND " + MediaStore.Images.Media.SIZE + " > 0 ",
                        new String[] { filePathLikeCondition + "%" }, MediaStore.Images.Media.SIZE + " ASC");
        try {
            if (cursor.getCount() >= 1) {
                if (cursor.moveToPosition(0)) {
                    int colIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int colIdxFilePath = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int colIdxFileSize = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                    int id = cursor.getInt(colIdx);
                    String filePath = cursor.getString(colIdxFilePath);
                    long fileSize = cursor.getLong(colIdxFileSize);
                    return PhotoInfo.of(id, filePath, fileSize);
                }
            }
        } catch (Throwable e) {
            AppLogger.errorWithThrowable("MediaDAO", "getSmallestImageUnderSamePath failed.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads the first row behind the given content URI into a Photo, including orientation, and
     * returns null when there is no cursor or no row.
     */
    public static Photo loadPhoto(Activity context, Uri uri) {
        Photo photo = null;
        String[] projection = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        long now = System.currentTimeMillis();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    photo = new Photo();
                    photo.id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    photo.filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    long d = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
                    if (now < d) {
                        d = now;
                    }
                    photo.dateTaken = new Date(d);
                    photo.title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.TITLE));
                    photo.fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                    photo.orientation = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));
                    photo.bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    photo.mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                    AppLogger.verbose("MediaDAO", "load localImg from db: " + photo);
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        return photo;
    }

    /**
     * Deletes MediaStore image rows by _id and returns true unless an exception was thrown. With
     * no ids, joinIds gives null, no delete runs and the result is still true.
     */
    public static boolean deleteImages(Context context, long... ids) {
        boolean result = false;
        try {
            String idStr = joinIds(ids);
            ContentResolver cr = context.getContentResolver();
            AppLogger.debug("MediaDAO", "Delete img ids " + idStr);
            if (!TextUtils.isEmpty(idStr)) {
                // The IN list is built from long values, so it holds only digits, minus signs and
                // commas. For ids 5 and 9 the where clause is _id IN (5,9).
                int rowNum = cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + " IN (" + idStr + ")", null);
                AppLogger.debug("MediaDAO", "deleted row # " + rowNum);
            }
            result = true;
        } catch (Throwable e) {
            AppLogger.errorThrowable("MediaDAO", e);
        }
        return result;
    }

    /**
     * Removes every image row whose DATA path contains a .pg directory segment and returns true
     * unless an exception was thrown.
     */
    public static boolean deletePgFolderImages(Context context) {
        boolean result = false;
        try {
            ContentResolver cr = context.getContentResolver();
            AppLogger.debug("MediaDAO", "deletePgFolderImages .pg");
            // The pattern %/.pg/% matches a .pg directory anywhere in the path, such as
            // /sdcard/x/.pg/a.jpg, but not a path ending in .pg itself.
            int rowNum = cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + " LIKE ? ", new String[] { "%/.pg/%" });
            AppLogger.debug("MediaDAO", "deleted row # " + rowNum);
            // Logs are written out to storage only when at least one row was removed.
            if (rowNum > 0) {
                TraceLog.writeLogsToSdcard();
            }
            result = true;
        } catch (Throwable e) {
            AppLogger.errorThrowable("MediaDAO", e);
        }
        return result;
    }

    /**
     * Joins the ids with commas, so ids 3, 8 and 12 give 3,8,12. An empty array gives null, and a
     * null array throws, which the delete callers catch and report as false.
     */
    private static String joinIds(long[] ids) {
        String ret = null;
        if (ids.length == 0) {
            ret = null;
        } else {
            ret = Long.toString(ids[0]);
            if (ids.length > 1) {
                for (int i = 1; i < ids.length; i++)
                    ret = ret + "," + ids[i];
            }
        }
        return ret;
    }

    /**
     * Video counterpart of deleteImages, with the same results for empty input and failures.
     */
    public static boolean deleteVideos(Context context, long... ids) {
        boolean result = false;
        try {
            String idStr = joinIds(ids);
            ContentResolver cr = context.getContentResolver();
            AppLogger.debug("MediaDAO", "Delete video ids " + idStr);
            if (!TextUtils.isEmpty(idStr)) {
                int rowNum = cr.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID + " IN (" + idStr + ")", null);
                AppLogger.debug("MediaDAO", "deleted row # " + rowNum);
            }
            result = true;
        } catch (Throwable e) {
            AppLogger.errorThrowable("MediaDAO", e);
        }
        return result;
    }

    /**
     * Video counterpart of deletePgFolderImages, using the same .pg path pattern and log step.
     */
    public static boolean deletePgFolderVideos(Context context) {
        boolean result = false;
        try {
            ContentResolver cr = context.getContentResolver();
            AppLogger.debug("MediaDAO", "deletePgFolderVideos .pg");
            int rowNum = cr.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + " LIKE ? ", new String[] { "%/.pg/%" });
            AppLogger.debug("MediaDAO", "deleted row # " + rowNum);
            if (rowNum > 0) {
                TraceLog.writeLogsToSdcard();
            }
            result = true;
        } catch (Throwable e) {
            AppLogger.errorThrowable("MediaDAO", e);
        }
        return result;
    }

    /**
     * Returns the _id of the first image row whose DATA equals filePath exactly, or -1 when there
     * is none.
     */
    public static int getImageId(Context context, String filePath) {
        Cursor cursor = null;
        try {
            String[] projection = new String[] { MediaStore.Images.Media._ID };
            String selection = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = new String[] { filePath };
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the _id of the first video row whose path equals filePath exactly, or -1 when there
     * is none.
     */
    public static int getVideoId(Context context, String filePath) {
        Cursor cursor = null;
        try {
            String[] projection = new String[] { MediaStore.Video.Media._ID };
            String selection = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = new String[] { filePath };
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Video counterpart of listImageFolders, with the same path filter, bucket-sorted grouping and
     * last-row cover, and mediaType 1 on each Folder.
     */
    public static ArrayList<Folder> listVideoFolders(Context context) {
        int lastVidBucketId = -1;
        long lastVidId = -1L;
        String lastVideoFilePath = null;
        int videoCount = 0;
        Folder folder = null;
        ArrayList<Folder> folderArrayList = new ArrayList<Folder>();
        String[] projections = { MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, MediaStore.Video.Media.DATA + " LIKE ?", new String[] { File.separator + "%" }, MediaStore.Video.Media.BUCKET_ID + " DESC");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int bucketId;
                do {
                    bucketId = cursor.getInt(1);
                    if (bucketId != lastVidBucketId) {
                        populateFolder(folder, videoCount, lastVideoFilePath, lastVidId);
                        videoCount = 0;
                        folder = new Folder();
                        folder.mediaType = 1;
                        lastVidBucketId = bucketId;
                        folder.id = lastVidBucketId;
                        folder.displayName = cursor.getString(2);
                        folder.visible = true;
                        folderArrayList.add(folder);
                    }
                    lastVideoFilePath = cursor.getString(3);
                    lastVidId = cursor.getLong(0);
                    videoCount++;
                } while (cursor.moveToNext());
                populateFolder(folder, videoCount, lastVideoFilePath, lastVidId);
                // Only the last folder gets its original folder path.
                folder.origFolderPath = folder.getCoverPhotoParentPath();
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return folderArrayList;
    }

    /**
     * Decides from the MediaStore MIME type whether the URI points to a video; a missing cursor,
     * no row or an empty type gives false.
     */
    public static boolean isVideoFile(Activity context, Uri uri) {
        try {
            AppLogger.debug("MediaDAO", "isVideoFile " + uri.toString());
            String[] projections = { MediaStore.Files.FileColumns.MIME_TYPE, };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projections, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String mimeType = cursor.getString(0);
                        AppLogger.verbose("MediaDAO", "mimeType: " + mimeType);
                        // The check is a case-insensitive substring test, so both video/mp4 and
                        // VIDEO/x count as video.
                        if (!TextUtils.isEmpty(mimeType) && mimeType.toLowerCase(Locale.ENGLISH).indexOf("video") != -1) {
                            return true;
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable e) {
            CrashReporter.reportError("can't determine media file by sql: " + (uri != null ? uri.toString() : ""), e);
            return isVideoFileByExt(uri);
        }
        return false;
    }

    /**
     * Guesses from the URI text alone: true when the lowercase string contains video, mp4, 3gp,
     * avi, mkv or flv anywhere, not only at the end, so a URI ending in a.MKV matches through mkv.
     */
    private static boolean isVideoFileByExt(Uri uri) {
        String filePath = uri.toString();
        if (filePath != null) {
            AppLogger.debug("MediaDAO", "isVideoFile_guessByExt " + filePath);
            String filePathLower = filePath.toLowerCase(Locale.ENGLISH);
            if (filePathLower.indexOf("video") != -1 || filePathLower.indexOf("mp4") != -1 || filePathLower.indexOf("3gp") != -1 || filePathLower.indexOf("avi") != -1 || filePathLower.indexOf("mkv") != -1 || filePathLower.indexOf("flv") != -1) {
                return true;
            }
        }
        return false;
    }


}
