/*
 * Makes the root activity's status and navigation bars translucent and pads a container so content
 * clears them. Status translucency needs only KitKat or later, while navigation translucency and
 * tinting also need a stored license. applyTranslucentPadding sets the window flags, tints the
 * bars through SystemBarTintManager and returns the paddings it set along with the raw insets.
 * rootActivity and prefs are injected through the AndroidAnnotations fields or set by
 * ContextThemeHelper before use.
 */
package com.elrerex.app.imaging;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elrerex.app.privacygallery.AppPreferences;
import com.elrerex.app.privacygallery.license.LicenseManager;
import com.elrerex.tool.log.AppLogger;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EBean
public class ThemeHelper {

    @RootContext
    Activity rootActivity;

    @Pref
    AppPreferences prefs;


    public static void restartApp(Activity rootActivity) {
        // Finishes this activity and then starts the app's own launch intent in a new, cleared
        // task, so the back stack starts fresh.
        Intent i = rootActivity.getPackageManager()
                .getLaunchIntentForPackage(rootActivity.getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        rootActivity.finish();
        rootActivity.startActivity(i);
    }

    /**
     * Content is drawn under the translucent system bars wherever applyTranslucentPadding makes
     * them translucent.
     */
    public boolean isUseOverlay() {
        return isTranslucentSupported();
    }

    public boolean isTranslucentSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public boolean isTranslucentEnabled() {
        // Both the API level and a stored license are needed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && LicenseManager.isLicensedStored(rootActivity);
    }


    /**
     * Returns the applied paddings (left, top, right, bottom) at indices 0-3
     * and the full system bar insets (left, top, right, bottom) at indices 4-7.
     */
    public int[] applyTranslucentPadding(ViewGroup containerView, boolean isNaviTransl, boolean isStatusTransl, boolean isActionbarTransl, int navi_color, int status_color,
                                         int navi_color_land, int status_color_land
    ) {
        AppLogger.verbose("ThemeUtil", "isNaviTransl:" + isNaviTransl + ", isStatusTransl:" + isStatusTransl + ",isActionbarTransl:" + isActionbarTransl);
        // Stays all zeros when no tint manager was made or containerView is null.
        int[] paddings = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        SystemBarTintManager.SystemBarConfig config = null;
        SystemBarTintManager systemBarManager = null;

        boolean isTranslucentSupported = isTranslucentSupported();
        boolean isTranslucentEnabled = isTranslucentEnabled();

        boolean isLandscape = rootActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isTranslucentSupported) {
            rootActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (isTranslucentEnabled) {
            rootActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        if (isTranslucentEnabled) {
            systemBarManager = new SystemBarTintManager(rootActivity);
            systemBarManager.setNavigationBarTintEnabled(true);

            // In portrait with a translucent navigation bar, the landscape colour replaces
            // navi_color; in every other case navi_color is used as given.
            if ((isNaviTransl || navi_color == -1) && isNaviTransl && !isLandscape) {
                navi_color = navi_color_land;
            }
            systemBarManager.setNavigationBarTintColor(navi_color);
        }

        if (isTranslucentSupported) {
            if (systemBarManager == null) {
                systemBarManager = new SystemBarTintManager(rootActivity);
            }
            systemBarManager.setStatusBarTintEnabled(true);

            // A translucent status bar always takes status_color_land, in either orientation.
            if ((isStatusTransl || status_color == -1) && isStatusTransl) {
                status_color = status_color_land;
            }
            systemBarManager.setStatusBarTintColor(status_color);
        }

        if (systemBarManager != null && containerView != null) {
            config = systemBarManager.getConfig();

            final int paddingLeft = 0;
            // A translucent status bar gets no top padding; otherwise the top inset is used, and
            // it includes the action bar height unless the action bar is translucent.
            final int paddingTop = isStatusTransl ? 0 : config.getPixelInsetTop(!isActionbarTransl);
            // Left padding is always zero and right padding always takes the right inset.
            final int paddingRight = config.getPixelInsetRight();
            final int paddingBottom = isNaviTransl ? 0 : config.getPixelInsetBottom();
            containerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Indices 4 to 7 hold the insets whatever the translucency flags are, with left fixed
            // at 0.
            paddings = new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom
                    , 0, config.getPixelInsetTop(!isActionbarTransl), config.getPixelInsetRight(), config.getPixelInsetBottom()
            };
        }


        return paddings;
    }


}
