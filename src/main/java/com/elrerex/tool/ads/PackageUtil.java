/*
 * Scans installed applications through a package manager. searchApps keeps each app whose label or
 * package name contains a keyword, or whose package name is in the given list, and returns its
 * label, icon and package name. saveInstalledApps writes every package name to a file under
 * HideFolderManager's log directory. The constructor is package-private, so other packages obtain
 * instances through PackageUtilBackground.
 */
package com.elrerex.tool.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elrerex.app.privacygallery.media.HideFolderManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Looks through the installed apps, for the warning about apps that clean the sdcard.
 */
public class PackageUtil {
    private final Context context;

    PackageUtil(Context context) {
        this.context = context;
    }

    /**
     * The installed apps whose label or package contains one of the keywords (ignoring case), or
     * whose package is one of packages; empty when none is.
     */
    public ArrayList<AppInfo> searchApps(String[] keywords, String[] packages) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfo> found = new ArrayList<>();
        // Flags 0 ask for no extra metadata; every installed application is visited, so the cost
        // grows with the number of installed apps.
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            String label = String.valueOf(app.loadLabel(pm));
            // The package list is compared exactly and case-sensitively, unlike the keyword test
            // below, and an empty list matches nothing.
            boolean match = Arrays.asList(packages).contains(app.packageName);
            for (String keyword : keywords) {
                String k = keyword.toLowerCase(Locale.US);
                // |= keeps an earlier hit, so one matching keyword or package is enough. Both
                // sides are lowercased with Locale.US so the result does not depend on the device
                // locale; e.g. keyword "Clean" matches package "com.x.cleaner".
                match |= label.toLowerCase(Locale.US).contains(k) || app.packageName.toLowerCase(Locale.US).contains(k);
            }
            if (match) {
                // The icon is loaded only for matching apps, and a new AppInfo is built for each
                // match.
                AppInfo info = new AppInfo();
                info.label = label;
                info.icon = app.loadIcon(pm);
                info.packageName = app.packageName;
                found.add(info);
            }
        }
        return found;
    }

    /**
     * Writes the installed packages to "installed_apps" in the log folder, for the report sent
     * when hidden files went missing.
     */
    public void saveInstalledApps(Activity activity, boolean ignoreMissingCfg) {
        // The first line records the flag; one package name per line follows it.
        StringBuilder sb = new StringBuilder("missing cfg: " + ignoreMissingCfg + "\n");
        // Uses the activity's package manager rather than the stored context's, so a PackageUtil
        // created with any context can still write the list.
        for (ApplicationInfo app : activity.getPackageManager().getInstalledApplications(0)) {
            sb.append(app.packageName).append('\n');
        }
        FileUtil.writeStringToFile(sb.toString(), new File(HideFolderManager.getLogFile(), "installed_apps"));
    }
}
