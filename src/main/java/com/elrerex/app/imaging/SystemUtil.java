/*
 * Static helpers for device and app facts, feedback mail, video playback and debug reports.
 * saveDebugInfoAndSendFeedback joins device info, storage, hide-folder details and the trace log,
 * writes them letter-shifted into the log directory, then attaches the five newest log files to a
 * mail chooser. sendFeedbackWithInfo instead puts device info in the mail body. Launch helpers
 * catch failures and fall back to a dialog. getMemoryClassBytes feeds getCacheSizeBytes, and
 * playVideo asks AutoLockTimer to skip the next lock before leaving for the player.
 */
package com.elrerex.app.imaging;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.elrerex.app.privacygallery.media.HideFolderManager;
import com.elrerex.tool.ads.FileUtil;
import com.elrerex.tool.ads.StorageUtil;
import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.TraceLog;
import com.colureapp.privacygallery.R;

import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.filefilter.FileFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SystemUtil {

    /**
     * Reads colon-separated EXIF date and time as UTC, so the result does not depend on the
     * device's time zone.
     */
    private static SimpleDateFormat exifDateFormat;

    static {
        exifDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        exifDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }


    /**
     * Turns the given service action into an explicit intent when exactly one service matches it,
     * otherwise returns null.
     */
    public static Intent createExplicitIntent(Context context, String action) {
        AppLogger.debug("SystemUtil", "getExplictIntent " + action);
        Intent implicitIntent = new Intent(action);
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(implicitIntent, 0);

        Intent explicitIntent = null;
        // Zero matching services and several matching services both give null.
        if (resolveInfo != null && resolveInfo.size() == 1) {
            ResolveInfo serviceInfo = resolveInfo.get(0);
            String packageName = serviceInfo.serviceInfo.packageName;
            String className = serviceInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            explicitIntent = new Intent();
            explicitIntent.setComponent(component);
        }
        return explicitIntent;
    }

    public static void setEnglishLocale(Activity activity, boolean switchEnglish) {
        // Only acts when switchEnglish is true; it changes both the JVM default locale and the
        // base context's resources, so later lookups through that context resolve as US English.
        if (switchEnglish) {
            Locale locale = Locale.US;
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            activity
                    .getBaseContext()
                    .getResources()
                    .updateConfiguration(config,
                            activity.getBaseContext().getResources().getDisplayMetrics());
        }
    }

    public static int getMemoryClassBytes(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // WARN: must be more than 0
        int memoryClassMB = am.getMemoryClass();
        // A zero memory class falls back to 12 MB, so the result is never zero; a class of 64
        // gives 64 * 1024 * 1024 = 67108864 bytes.
        if (memoryClassMB == 0) memoryClassMB = 12;

        return memoryClassMB * 1024 * 1024;
    }

    public static void openUrl(Context context, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            context.startActivity(browserIntent);
        } catch (Throwable t) {
            // When no activity handles the URL, or starting it fails, the URL is shown as text in
            // a dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("Please visit " + url);
            builder.create().show();
        }
    }

    public static void sendFeedback(Activity activity) {
        sendFeedbackWithInfo(activity, null);
    }

    public static void sendFeedbackWithAttachments(Activity activity, String subject, String desc, File[] attachments) {
        try {
            // Sends the subject, the description and the files as file URIs through a chooser. A
            // null subject gets a default, and null or empty attachments send none. Any failure
            // shows the stack trace in a dialog.
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("message/rfc822");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            String[] email = {"support@feedback.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, email);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject == null ? "[HD SMTH] feedback" : subject);
            intent.putExtra(Intent.EXTRA_TEXT, desc);

            if (attachments != null && attachments.length > 0) {
                ArrayList<Uri> attachmentUris = new ArrayList<Uri>();
                for (File f : attachments) {
                    attachmentUris.add(Uri.fromFile(f));
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachmentUris);
            }

            Intent selectAppIntent = Intent.createChooser(intent, activity.getString(R.string.feedback));
            activity.startActivity(selectAppIntent);

        } catch (Throwable t) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getStackTraceString(t));
            builder.create().show();
        }
    }


    public static void sendFeedbackWithInfo(Activity activity, String debugInfo) {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");

            String[] email = {"support@feedback.example"};
            i.putExtra(Intent.EXTRA_EMAIL, email);
            i.putExtra(Intent.EXTRA_SUBJECT, "[" + activity.getString(R.string.app_name) + "] feedback");
            // The body is the device info between dashed rules, then, when debugInfo is given,
            // that text wrapped in DO NOT DELETE markers; with null the body ends in a single
            // newline.
            String content = "---------\n" +
                    getDeviceInfo(activity) +
                    "\n---------\n" +
                    (debugInfo != null ? "\n--------- DO NOT DELETE ---------\n" +
                            debugInfo +
                            "\n--------- DO NOT DELETE ---------\n\n"
                            : "\n");
            i.putExtra(Intent.EXTRA_TEXT, content);
            Intent selectAppIntent = Intent.createChooser(i, activity.getString(R.string.feedback));
            activity.startActivity(selectAppIntent);

        } catch (Throwable t) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getStackTraceString(t));
            builder.create().show();
        }
    }


    public static String getDeviceInfo(Context context) {
        StringBuffer deviceInfo = new StringBuffer();
        // Fields are appended in order, and a throw at any step keeps the text gathered so far and
        // logs the error. For example, a null result from getAppPackageInfo throws at the version
        // step and leaves everything before V:.
        try {
            deviceInfo.append("M:").append(Build.MODEL).append(", ");
            deviceInfo.append("OS:").append(Build.VERSION.RELEASE + "-" + Build.VERSION.SDK_INT + "-" + Build.VERSION.INCREMENTAL).append(", ");
            deviceInfo.append("Device:").append(SystemUtil.getAndroidId(context)).append(", ");

            String[] storageRoots = StorageUtil.getSecondaryStorageRoots();
            File internalDir = Environment.getExternalStorageDirectory();
            deviceInfo.append("Internal:").append(internalDir);
            deviceInfo.append("Sdcard:").append(storageRoots == null ? "None" : Arrays.asList(storageRoots));

            Configuration config = new Configuration();
            config.setToDefaults();
            Locale defLocale = Locale.getDefault();
            // The language is added only when the default configuration has a locale, but the
            // value is taken from the JVM default locale.
            if (config.locale != null) {
                deviceInfo.append("L:").append(defLocale == null ? "" : defLocale.getLanguage()).append(",");
            }
            deviceInfo.append("V:").append(getAppPackageInfo(context).versionCode).append(",");
        } catch (Throwable e) {
            AppLogger.errorThrowable("SystemUtil", e);
        }
        return deviceInfo.toString();
    }

    /**
     * Looks up the running app's package, and returns null when it is not found.
     */
    public static PackageInfo getAppPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // A missing package prints the trace and yields null, which callers must check before
            // reading fields.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static String getStackTraceString(Throwable t) {
        String ret;
        // Returns the full printed trace; if printing fails it falls back to the message, which
        // may be null.
        try {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            ret = sw.toString();
        } catch (Throwable e) {
            ret = t.getMessage();
        }
        return ret;
    }

    public static boolean isInstalledFromStore(Activity activity) {
        boolean ret = false;
        try {
            // Any return, a null installer included, counts as true; the platform throws
            // IllegalArgumentException for a package that is not installed, which leaves false.
            String installerPackageName = activity.getPackageManager().getInstallerPackageName("com.example.colorfullife");
            ret = true;
        } catch (Throwable e) {
        }

        return ret;
    }


    public static int getStoreVersionCode(Activity activity) {
        int verCode = -1;
        try {
            // Stays -1 when the package is absent or the lookup fails.
            verCode = activity.getPackageManager().getPackageInfo("com.example.colorfullife", 0).versionCode;
        } catch (Throwable e) {
            //ignore error
        }
        return verCode;
    }

    public static int getCacheSizeBytes(Context context, int cachePercent) {
        int cacheSize = SystemUtil.getMemoryClassBytes(context);
        // A negative percent becomes 0, and a percent above 81 becomes 80, so 81 itself passes
        // unchanged.
        if (cachePercent < 0) {
            cachePercent = 0;
        }
        if (cachePercent > 81) {
            cachePercent = 80;
        }

        // In long, as a 256 MB class times 80 passes the int range.
        cacheSize = (int) ((long) cacheSize * cachePercent / 100);
        // For example, a 64 MB class at 25 percent gives 16777216 bytes; a result of 0, such as
        // from percent 0, becomes 4 MB.
        if (cacheSize <= 0) {
            cacheSize = 4 * 1024 * 1024;
        }
        return cacheSize;
    }

    /**
     * Convenience function to retrieve the EXIF date/time of an image.
     *
     * @param imagePath The image pathname to retrieve from.
     * @return The EXIF date time in UTC of the image, or -1 when it is not found.
     */
    public static long getExifDateTime(final String imagePath) {
        long photoDate = -1;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException ex) {
            return photoDate;
        }
        // A missing tag leaves -1, and so does text that does not parse, because parse with a
        // ParsePosition returns null instead of throwing.
        String exifDateTimeString = exif.getAttribute(ExifInterface.TAG_DATETIME);
        if (exifDateTimeString != null) {
            ParsePosition pos = new ParsePosition(0);
            try {
                Date datetime = exifDateFormat.parse(exifDateTimeString, pos);
                if (datetime != null) {
                    photoDate = datetime.getTime();
                }
            } catch (IllegalArgumentException ex) {
                return photoDate;
            }
        }
        return photoDate;
    }


    /**
     * @param activity shall not be null.
     */
    public static void playVideo(Activity activity, String videoPath, String mimeType) {
        // A null or empty path does nothing. The skip request comes before startActivity so that
        // leaving for the player does not lock the app on return. The file URI is sent with the
        // given type or, if that is empty, video/mpeg4.
        if (!TextUtils.isEmpty(videoPath)) {
            try {
                AutoLockTimer.requestSkipLock(activity);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File videoFile = new File(videoPath);
                Uri videoFileUrl = Uri.fromFile(videoFile);
                String type = TextUtils.isEmpty(mimeType) ? "video/mpeg4" : mimeType;
                intent.setDataAndType(videoFileUrl, type);
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No activity handles this type, so a dialog offers an install button that is
                // handled by PlayerInstallListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.no_player_found);
                builder.setPositiveButton(R.string.install, new PlayerInstallListener(activity));
                builder.create().show();
            }

        }
    }


    public static String getDebugInfo(Activity activity) {
        StringBuffer sb = new StringBuffer();
        // Builds one line of hide-folder state: the three delete-safety flags, the hide root's
        // path, free space and modified time, then each entry with its name, time and, for files,
        // size, and last the .cfg1 contents or the read error's message.
        sb.append("AndroidId: " + getAndroidId(activity));
        sb.append(" , DTested:" + HideFolderManager.isMediaDeleteUntested(activity));
        sb.append(" , DSafe:" + HideFolderManager.isMediaDeleteSafe(activity));
        sb.append(" , DNotSafe:" + HideFolderManager.isMediaDeleteUnsafe(activity));
        sb.append(" , HIDE_ROOT: ");
        File temp = HideFolderManager.getHideRootDir();
        sb.append(temp.getAbsolutePath()).append(" , freespace:").append(temp.getFreeSpace());
        sb.append(" , lastModified:").append(new Date(temp.lastModified()));
        sb.append(".  ");

        sb.append(" HIDE_DIR_FILES: ");
        File[] files = temp.listFiles();
        // null when the hide root can't be listed.
        if (files != null) {
            for (File f : files) {
                sb.append(">").append(f.getName()).append("-modified:").append(new Date(f.lastModified()));
                if (f.isFile())
                    sb.append("-size:").append(f.length());
                sb.append(" , ");
            }
        }

        sb.append("CFG: ");
        try {
            String configData = FileUtil.readFileToString(new File(temp, ".cfg1"));
            sb.append(configData);
        } catch (Throwable t) {
            sb.append(t.getMessage());
        }

        return sb.toString();
    }


    public static boolean[] getStorageState() {
        // Returns {readable, writable}: mounted gives both true, read-only gives readable only,
        // and any other state gives both false.
        String state = Environment.getExternalStorageState();

        boolean readable = false;
        boolean writeable = false;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            readable = writeable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            readable = true;
            writeable = false;
        }

        return new boolean[]{readable, writeable};
    }

    public static String shiftLetters(String input) {
        StringBuffer sb = new StringBuffer();
        // Each letter moves up one char and a double quote becomes a single quote; "ab\"z" becomes
        // "bc'{".
        char[] charArray = input.toCharArray();
        for (char c : charArray) {
            if (Character.isLetter(c)) {
                // Character.isLetter also matches non-ASCII letters, and each is raised by one
                // UTF-16 unit.
                char newC = (char) (c + 1);
                sb.append(newC);
            } else {
                if ((int) c == 34) {
                    sb.append("'");
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    public static void saveDebugInfoAndSendFeedback(Activity activity, String title, String extraInfo) {
        // Sections come in this order, each followed by a rule line: device info, storage, debug
        // info, trace log, then extraInfo.
        StringBuffer sb = new StringBuffer();
        sb.append(getDeviceInfo(activity)).append("\n|-----------------|\n");
        sb.append(FileUtil.describeStorage()).append("\n|-----------------|\n");
        sb.append(getDebugInfo(activity)).append("\n|-----------------|\n");
        sb.append(TraceLog.getLogText()).append("\n|-----------------|\n");
        sb.append(extraInfo);

        String debugInfoStr = shiftLetters(sb.toString());
        File saveFile = new File(HideFolderManager.getLogFile(), "debug_info");
        boolean saveResult = FileUtil.writeStringToFile(debugInfoStr, saveFile);
        // A failed write only skips the log line; the mail still goes out with whatever log files
        // exist.
        if (saveResult) {
            AppLogger.debug("SystemUtil", "saving debug infor succeed.");
        }
        File[] logFiles = SystemUtil.getRecentDebugFiles();
        sendFeedbackWithAttachments(activity, title, "Describe your problem:\n", logFiles);
    }

    private static File[] getRecentDebugFiles() {
        File[] recentFiles = null;
        File logDir = HideFolderManager.getLogFile();
        if (logDir.isDirectory()) {
            // Takes plain files only, sorts them newest first by modified time and keeps at most
            // five; the result is null when the directory is missing or holds no files, and then
            // no attachments are sent.
            File[] allLogs = logDir.listFiles((FileFilter) FileFileFilter.FILE);
            if (allLogs != null && allLogs.length > 0) {
                Arrays.sort(allLogs, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                recentFiles = new File[Math.min(5, allLogs.length)];
                for (int i = 0; i < recentFiles.length; i++) {
                    recentFiles[i] = allLogs[i];
                }
            }
        }
        return recentFiles;
    }

    /**
     * Returns a pseudo-unique ID.
     *
     * @return ID
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


}
