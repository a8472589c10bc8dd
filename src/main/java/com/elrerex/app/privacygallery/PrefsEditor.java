/*
 * Batch editor for the "Prefs" file, obtained from AppPreferences.edit(). editSavedPattern stages
 * a value for the savedPattern key, which is written once apply or commit runs.
 */
package com.elrerex.app.privacygallery;

import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;

public final class PrefsEditor extends EditorHelper<PrefsEditor> {
    PrefsEditor(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }

    public StringPrefEditorField<PrefsEditor> editSavedPattern() {
        return stringField("savedPattern");
    }
}
