/*
 * Builds a ThemeHelper by hand from any Context, filling the preferences and, for an Activity
 * context only, the root activity that the parent's methods read.
 */
package com.elrerex.app.imaging;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elrerex.app.privacygallery.AppPreferences;

public final class ContextThemeHelper extends ThemeHelper {

    private Context context;

    private ContextThemeHelper(Context context) {
        this.context = context;
        populateFields();
    }

    public static ContextThemeHelper create(Context context) {
        return new ContextThemeHelper(context);
    }

    private void populateFields() {
        prefs = new AppPreferences(context);
        // With a non-Activity context rootActivity stays null, and the ThemeHelper methods that
        // read it need an Activity.
        if (context instanceof Activity) {
            rootActivity = (Activity) context;
        } else {
            Log.w("ThemeUtil_", "Due to Context class " + context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }


}
