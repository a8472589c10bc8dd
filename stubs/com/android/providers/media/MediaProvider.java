// Stand-in for the device's media provider (the "media" authority), which Robolectric does not have:
// the external images and video tables in SQLite, with query, insert and delete by selection or id,
// and the media scanner's "scan_file" call, which gives a file its row (or drops the row of a file
// that is gone). Tests and the start register it; the app reaches it only through MediaStore's Uris.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, bucket_id INTEGER, "
            + "bucket_display_name TEXT, datetaken INTEGER, date_modified INTEGER, mime_type TEXT, _size INTEGER, "
            + "title TEXT, orientation INTEGER DEFAULT 0";
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media-provider.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE images (" + COLUMNS + ")");
                db.execSQL("CREATE TABLE video (" + COLUMNS + ")");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** "images" or "video" from content://media/external/{images|video}/media[/id]. */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Only the images and video tables exist in this stub, so any other media Uri, such as
        // audio or files, throws here, though the device's provider serves those tables too.
        if (segments.size() < 3 || !"media".equals(segments.get(2))
                || !("images".equals(segments.get(1)) || "video".equals(segments.get(1)))) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return "images".equals(segments.get(1)) ? "images" : "video";
    }

    private static String withId(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 4) {
            return selection;
        }
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    /** The selection's arguments, with the id of an item uri last, for withId's "?". */
    private static String[] withIdArgs(Uri uri, String[] selectionArgs) {
        if (uri.getPathSegments().size() < 4) {
            return selectionArgs;
        }
        String[] args = selectionArgs == null ? new String[1] : Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
        args[args.length - 1] = String.valueOf(ContentUris.parseId(uri));
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, withId(uri, selection), withIdArgs(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, while the device's provider returns the MIME type of the item
        // or list that the Uri names.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), withId(uri, selection), withIdArgs(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, withId(uri, selection), withIdArgs(uri, selectionArgs));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return null;
        }
        Bundle result = new Bundle();
        result.putParcelable(Intent.EXTRA_STREAM, scan(new File(arg)));
        return result;
    }

    /** The row of an image or video file, made or refreshed; a file that is gone loses its row. */
    private Uri scan(File file) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase(Locale.US);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri base = mime == null ? null : mime.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : null;
        String path = file.getAbsolutePath();
        if (base == null) {
            return null;
        }
        delete(base, "_data = ?", new String[]{path});
        if (!file.isFile()) {
            return null;
        }
        File parent = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("bucket_id", parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", parent.getName());
        // datetaken is the file's modification time in this stub, while the device's scanner reads
        // the date taken and the orientation from the image's own metadata; orientation stays at
        // its default of 0 here.
        values.put("datetaken", file.lastModified());
        values.put("date_modified", file.lastModified() / 1000);
        values.put("mime_type", mime);
        values.put("_size", file.length());
        String name = file.getName();
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        return insert(base, values);
    }
}
