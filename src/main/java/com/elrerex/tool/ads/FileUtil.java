/*
 * File and storage helpers built on java.io.File and commons-io, with UTF-8 fixed for every text
 * read and write. Some methods report failure by IOException, others by a false or null return, so
 * callers must check how each one fails. resolveHideRoot and describeStorage rely on StorageUtil
 * for secondary storage roots and free space. Nothing is cached; each call asks the file system
 * again.
 */
package com.elrerex.tool.ads;

import android.os.Environment;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class FileUtil {

    /**
     * Writes s as UTF-8 through a temporary file that then replaces f, so a failed write never
     * leaves f half written.
     */
    public static void persistString(File f, String s) throws IOException {
        // The temporary file sits beside f on the same file system, which renameTo needs. When the
        // rename fails, the temporary file is left there and f keeps its old content.
        File tmp = new File(f.getPath() + ".tmp");
        FileUtils.writeStringToFile(tmp, s, "UTF-8");
        if (!tmp.renameTo(f)) {
            throw new IOException("can't replace " + f);
        }
    }

    public static String readFileToString(File f) throws IOException {
        return FileUtils.readFileToString(f, "UTF-8");
    }

    /**
     * Creates the parent folders as needed; false instead of an exception when it fails.
     */
    public static boolean writeStringToFile(String s, File f) {
        try {
            FileUtils.writeStringToFile(f, s, "UTF-8");
            return true;
        } catch (Throwable t) {
            // Throwable is caught, so errors as well as exceptions become false.
            return false;
        }
    }

    /**
     * Returns null for a folder on primary storage, the root of its secondary storage when a
     * ".pg" folder can be made there, and throws when that root can't be written.
     */
    public static String resolveHideRoot(File folder) throws HideRootException {
        String path = folder.getAbsolutePath();
        // Checked first, so StorageUtil is never consulted for folders on primary storage.
        if (isUnder(path, Environment.getExternalStorageDirectory().getAbsolutePath())) {
            return null;
        }
        String root = StorageUtil.findSecondaryRoot(path);
        if (root == null) {
            return null;
        }
        File pg = new File(root, ".pg");
        // An existing .pg folder must be writable; otherwise mkdirs must create it. That fails
        // when a plain file named .pg is in the way, which leads to the exception.
        if (pg.isDirectory() ? pg.canWrite() : pg.mkdirs()) {
            return root;
        }
        throw new HideRootException("can't write to the storage root " + root + " of " + path);
    }

    static boolean isUnder(String path, String root) {
        // The added slash stops prefix matches across names: "/mnt/sdcard2/a" is not under
        // "/mnt/sdcard", while "/mnt/sdcard/a" and "/mnt/sdcard" itself are.
        return path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/");
    }

    public static void mkdirsOrThrow(File dir) throws IOException {
        // mkdirs returns false for a folder that already exists, so the isDirectory check lets
        // that case pass and only a real failure throws.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("can't create directory " + dir);
        }
    }

    public static void createNoMediaFile(File dir) throws IOException {
        File noMedia = new File(dir, ".nomedia");
        // An existing .nomedia file is kept as it is; only a failed creation throws.
        if (!noMedia.exists() && !noMedia.createNewFile()) {
            throw new IOException("can't create " + noMedia);
        }
    }

    /**
     * f itself when it does not exist, else "name (1).ext", "name (2).ext", ... in the same
     * folder, the first that does not exist. Nothing is created.
     */
    public static File makeUniqueFile(File f) {
        if (!f.exists()) {
            return f;
        }
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        // The dot > 0 test keeps a leading dot with the name. So ".nomedia" gives ".nomedia (1)",
        // "a.tar.gz" gives "a.tar (1).gz", and "photo.jpg" gives "photo (1).jpg".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File candidate;
        int i = 1;
        do {
            // The counter rises until a free name turns up, so with "photo (1).jpg" also taken the
            // result is "photo (2).jpg".
            candidate = new File(f.getParentFile(), base + " (" + i++ + ")" + ext);
        } while (candidate.exists());
        return candidate;
    }

    /**
     * The files (not folders) whose names contain tag, in every given folder that exists, oldest
     * first. Never null.
     */
    public static File[] listFilesWithTag(final String tag, File... dirs) {
        ArrayList<File> found = new ArrayList<>();
        for (File dir : dirs) {
            // A null folder, or one that listFiles can't read or that is not a folder, contributes
            // nothing instead of failing.
            File[] files = dir == null ? null : dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return f.isFile() && f.getName().contains(tag);
                }
            });
            if (files != null) {
                Collections.addAll(found, files);
            }
        }
        // Collections.sort is stable, so files with equal modification times keep the order they
        // were listed in.
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.lastModified() < b.lastModified() ? -1 : a.lastModified() == b.lastModified() ? 0 : 1;
            }
        });
        return found.toArray(new File[0]);
    }

    /**
     * Deletes dir when it holds nothing but entries named in ignorableNames, with those entries.
     */
    public static boolean deleteDirIfOnlyFiles(File dir, String[] ignorableNames) {
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        // Every entry is checked before anything is deleted, so one unexpected entry leaves the
        // folder untouched; an empty folder passes and is deleted.
        for (File f : files) {
            if (!Arrays.asList(ignorableNames).contains(f.getName())) {
                return false;
            }
        }
        for (File f : files) {
            // The results of these deletes are not checked; a leftover entry makes dir.delete
            // fail, and that failure becomes the return value.
            f.delete();
        }
        return dir.delete();
    }

    public static String describeFile(File f) {
        return f + " [exists:" + f.exists() + ", file:" + f.isFile() + ", dir:" + f.isDirectory()
                + ", read:" + f.canRead() + ", write:" + f.canWrite() + ", length:" + f.length()
                + ", modified:" + f.lastModified() + "]";
    }

    /**
     * The same folder seen under several mount points gives the same text: its canonical path.
     */
    public static String describeDirectory(File dir) {
        try {
            // Falls back to the absolute path when resolving fails, so some text is always
            // returned.
            return dir.getCanonicalPath();
        } catch (IOException e) {
            return dir.getAbsolutePath();
        }
    }

    public static String describeStorage() {
        File primary = Environment.getExternalStorageDirectory();
        StringBuilder sb = new StringBuilder("state:").append(Environment.getExternalStorageState())
                .append(", primary:").append(primary).append(" free KB:")
                .append(StorageUtil.getAvailableSpaceKb(primary.getAbsolutePath()));
        String[] roots = StorageUtil.getSecondaryStorageRoots();
        // A null roots array adds nothing after the primary part.
        if (roots != null) {
            for (String root : roots) {
                sb.append(", secondary:").append(root).append(" free KB:").append(StorageUtil.getAvailableSpaceKb(root));
            }
        }
        return sb.toString();
    }

    public static boolean deleteFile(File f) {
        // A file already gone counts as deleted, so two callers deleting the same file both get
        // true.
        return f.delete() || !f.exists();
    }
}
