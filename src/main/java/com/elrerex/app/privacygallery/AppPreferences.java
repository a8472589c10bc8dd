/*
 * Typed accessors over the private SharedPreferences file "Prefs", built on the AndroidAnnotations
 * helper. Each getter returns a field object whose get, put and remove act on one key, and get
 * falls back to the default given here when the key is absent. Listeners and activities read the
 * lock type, stored pattern or number, locale and display options through these fields.
 * PrefActivity points its preference screen at the same file name, so widgets and code share
 * values. Batched writes go through edit(), which wraps the same SharedPreferences in a
 * PrefsEditor.
 */
package com.elrerex.app.privacygallery;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends SharedPreferencesHelper {
    public AppPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE. The name must match the one PrefActivity gives its
        // PreferenceManager, or the settings screen and this class would use separate files.
        super(context.getSharedPreferences("Prefs", 0));
    }

    public PrefsEditor edit() {
        // A new editor is made on each call, and its changes are stored only once apply or commit
        // is called on it, as PatternSaveCallback does.
        return new PrefsEditor(getSharedPreferences());
    }

    public StringPrefField getSavedPattern() {
        return stringField("savedPattern", "");
    }

    public IntPrefField getUnreadCount() {
        return intField("unread", 0);
    }

    public BooleanPrefField getUseEnglishLocale() {
        return booleanField("useEnglishLocale", false);
    }

    public BooleanPrefField getLockIsInStealthMode() {
        return booleanField("lockIsInStealthMode", false);
    }

    public BooleanPrefField getChangeOfUnreadTotalCountOccured() {
        return booleanField("changeOfUnreadTotalCountOccured", false);
    }

    public BooleanPrefField getChangeOfFolderListItemPropertyOccured() {
        return booleanField("changeOfFolderListItemPropertyOccured", false);
    }

    public BooleanPrefField getChangeOfFolderListOccured() {
        return booleanField("changeOfFolderListOccured", false);
    }

    public BooleanPrefField getSwipeViewActionbarPinned() {
        // The stored key is spelled differently from the method name; changing the string would
        // leave values already saved under the old key unread.
        return booleanField("swipeViewActionbarPined", false);
    }

    public IntPrefField getSlideshowInterval() {
        return intField("slideshowInterval", 5);
    }

    public IntPrefField getSlideshowEffectOption() {
        return intField("slideshowEffectOption", 0);
    }

    public IntPrefField getMediaFilterOption() {
        return intField("mediaFilterOption", 0);
    }

    public BooleanPrefField getShowFileName() {
        return booleanField("showFileName", false);
    }

    public BooleanPrefField getDontShowMsgRename() {
        return booleanField("dontShowMsgRename", false);
    }

    public BooleanPrefField getDontShowMsgMedia() {
        return booleanField("dontShowMsgMedia", false);
    }

    public LongPrefField getLastLoginTime() {
        return longField("lastLoginTime", 0);
    }

    public LongPrefField getFirstLoginTime() {
        return longField("firstLoginTime", 0);
    }

    public IntPrefField getAppVersion() {
        return intField("appVersion", 0);
    }

    public IntPrefField getLastKnownNumOfImageFolders() {
        return intField("lastKnownNumOfImageFolders", 0);
    }

    public IntPrefField getLastKnownNumOfVideoFolders() {
        return intField("lastKnownNumOfVideoFolders", 0);
    }

    public BooleanPrefField getLicensed() {
        return booleanField("licensed", false);
    }

    public LongPrefField getFirstSuccessVerifyTime() {
        return longField("firstSuccessVerifyTime", 0);
    }

    public BooleanPrefField getNeedToOnlineCheckLicense() {
        return booleanField("needToOnlineCheckLicense", true);
    }

    public BooleanPrefField getShowCleanerAppWarning() {
        return booleanField("showCleanerAppWarning", true);
    }

    /**
     * The lock listeners treat 0 as pattern lock and 1 as numeric lock, so an unset key means
     * pattern.
     */
    public IntPrefField getLockType() {
        return intField("lockType", 0);
    }

    public IntPrefField getSavedNumLock() {
        // Returns -1 when no number has been saved; both lock-type switches remove this key, so
        // the default comes back after a switch.
        return intField("savedNumLock", -1);
    }

    public BooleanPrefField getTriedFixOldPGFileNames() {
        return booleanField("triedFixOldPGFileNames", false);
    }

    public StringPrefField getThumbLengthOpt() {
        // Kept as a string because the ListPreference in PrefActivity stores its entry values "0",
        // "1" and "2" as strings; the default "1" is the middle entry.
        return stringField("thumbLengthOpt", "1");
    }

    public IntPrefField getMediaDeletionSafe() {
        return intField("mediaDeletionSafe", -1);
    }

}
