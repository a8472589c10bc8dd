/*
 * Checks PackageUtilBackground's app search against packages installed into Robolectric's package
 * manager.
 */
package com.elrerex.tool.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilTest {
    /**
     * Registers a package whose label is the given plain text, so the search finds it in the
     * package manager.
     */
    private static void install(Application app, String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void searchAppsMatchesByKeywordInLabelOrPackageAndByPackageName() {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.phonecleaner", "Phone Tool");
        install(app, "com.example.tidy", "Storage CLEANER");
        install(app, "eu.thedarken.sdm", "SD Maid");
        install(app, "com.example.camera", "Camera");

        // "Storage CLEANER" shows that keyword matches in labels ignore case, phonecleaner matches
        // by its package name, sdm matches only through the listed package name, and camera
        // matches nothing.
        ArrayList<AppInfo> apps = PackageUtilBackground.create(app).searchApps(new String[]{"clean", "clear"}, new String[]{"eu.thedarken.sdm"});
        Set<String> found = new HashSet<>();
        for (AppInfo info : apps) {
            found.add(info.packageName);
        }
        // Compared as a set, so the order in which the search returns apps is not checked.
        assertEquals(Set.of("com.example.phonecleaner", "com.example.tidy", "eu.thedarken.sdm"), found);
    }
}
