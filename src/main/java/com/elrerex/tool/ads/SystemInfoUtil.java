/*
 * Static pass-through to StorageUtil with identical signatures and results, adding no logic of its
 * own. Behaviour changes belong in StorageUtil; its package-private findSecondaryRoot has no
 * counterpart here.
 */
package com.elrerex.tool.ads;

import java.io.File;

/**
 * The storage calls under the name the hiding code uses; StorageUtil answers them.
 */
public class SystemInfoUtil {
    public static String[] getSecondaryStorageRoots() {
        return StorageUtil.getSecondaryStorageRoots();
    }

    public static String getExternalStorageRoot(String path) {
        return StorageUtil.getExternalStorageRoot(path);
    }

    public static long getAvailableSpaceKb(String path) {
        return StorageUtil.getAvailableSpaceKb(path);
    }

    public static boolean isOnSecondaryStorage(File file) {
        return StorageUtil.isOnSecondaryStorage(file);
    }
}
