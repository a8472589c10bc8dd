/*
 * Static factories for PackageUtil; getInstance_ only delegates to create, so every call returns a
 * new, uncached instance.
 */
package com.elrerex.tool.ads;

import android.content.Context;

/**
 * Makes the PackageUtil of an activity.
 */
public class PackageUtilBackground {
    public static PackageUtil create(Context context) {
        return new PackageUtil(context);
    }

    public static PackageUtil getInstance_(Context context) {
        return create(context);
    }
}
