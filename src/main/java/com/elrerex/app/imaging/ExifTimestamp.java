/*
 * Stamps an image file's EXIF DateTime tag with the current time and saves it back to the file,
 * logging any failure instead of throwing it.
 */
package com.elrerex.app.imaging;

import android.media.ExifInterface;

import com.elrerex.tool.log.AppLogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ExifTimestamp {
    private static final String TAG = ExifTimestamp.class.getSimpleName();

    public static void setExifTimestamp(String path) {
        String dateStr = null;
        try {
            // EXIF DateTime uses colons in the date part and a space before the time; formatting
            // in UTC makes the stamp independent of the device time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateStr = sdf.format(new Date());
            ExifInterface exifInterface = new ExifInterface(path);
            exifInterface.setAttribute(ExifInterface.TAG_DATETIME, dateStr);
            exifInterface.saveAttributes();
            AppLogger.debug(TAG, "saved exif data");
        } catch (Throwable t) {
            AppLogger.error("setTimestampExif " + path + ", datetimestr:" + dateStr + " fail", t.getLocalizedMessage());
        }
    }
}
