/*
 * Restarts the app when the English-locale checkbox is switched on, so that the locale applied at
 * activity creation takes effect.
 */
package com.elrerex.app.privacygallery;

import android.preference.Preference;

import com.elrerex.app.imaging.ThemeHelper;
import com.elrerex.tool.log.AppLogger;

class EnglishLocaleChangeListener implements Preference.OnPreferenceChangeListener {
    final PrefActivity activity;

    EnglishLocaleChangeListener(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppLogger.debug(activity.tag, "onPreferenceChange force_to_use_en_locale " + newValue);
        // Unchecking does not restart, but returning true still lets the preference store the new
        // value.
        if ((Boolean) newValue) {
            ThemeHelper.restartApp(activity);
        }
        return true;
    }
}
