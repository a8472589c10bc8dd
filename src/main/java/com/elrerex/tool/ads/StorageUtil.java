/*
 * Finds which removable-storage root a path lies under and how much room a path has. Roots listed
 * in the SECONDARY_STORAGE environment variable are checked first, then a fixed list of common
 * card mount points. isOnSecondaryStorage combines this with the primary external storage path.
 */
package com.elrerex.tool.ads;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the secondary (removable) storages are, and how much room they have.
 */
public class StorageUtil {
    private static final String[] COMMON_CARD_ROOTS = {"/storage/extSdCard", "/storage/sdcard1",
            "/storage/external_SD", "/mnt/extSdCard", "/mnt/external_sd", "/mnt/sdcard/external_sd"};

    /**
     * The roots named by the SECONDARY_STORAGE variable (":"-separated); null when it is unset.
     */
    public static String[] getSecondaryStorageRoots() {
        String env = System.getenv("SECONDARY_STORAGE");
        // Each piece of the split is used as a root path as it stands.
        return TextUtils.isEmpty(env) ? null : env.split(":");
    }

    /**
     * The common card mount root that path lies under, or null.
     */
    public static String getExternalStorageRoot(String path) {
        // The first root in list order that contains the path wins.
        for (String root : COMMON_CARD_ROOTS) {
            if (FileUtil.isUnder(path, root)) {
                return root;
            }
        }
        return null;
    }

    /**
     * Environment roots take precedence over the common list; the common list is consulted only
     * when none of them contains the path, or the variable is unset.
     */
    static String findSecondaryRoot(String path) {
        String[] roots = getSecondaryStorageRoots();
        if (roots != null) {
            for (String root : roots) {
                if (FileUtil.isUnder(path, root)) {
                    return root;
                }
            }
        }
        return getExternalStorageRoot(path);
    }

    public static long getAvailableSpaceKb(String path) {
        // Integer division truncates, e.g. 1,536,500 bytes gives 1500 KB.
        return new File(path).getUsableSpace() / 1024;
    }

    /**
     * True for a file outside primary external storage that lies under a secondary storage root.
     */
    public static boolean isOnSecondaryStorage(File file) {
        String path = file.getAbsolutePath();
        // Primary storage is excluded first. If primary storage is /mnt/sdcard, a file under
        // /mnt/sdcard/external_sd is not counted as secondary even though that path is also in the
        // common list.
        return !FileUtil.isUnder(path, Environment.getExternalStorageDirectory().getAbsolutePath())
                && findSecondaryRoot(path) != null;
    }
}
