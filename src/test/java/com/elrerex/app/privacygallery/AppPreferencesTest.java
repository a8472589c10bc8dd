package com.elrerex.app.privacygallery;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.colureapp.privacygallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    @Test
    public void patternWrittenByEditorIsReadFromPrefsFileWithAppResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Privacy Gallery", context.getString(R.string.app_name));

        AppPreferences prefs = new AppPreferences(context);
        assertEquals("", prefs.getSavedPattern().get());
        prefs.edit().editSavedPattern().put("0125").apply();

        assertEquals("0125", context.getSharedPreferences("Prefs", 0).getString("savedPattern", null));
        assertEquals("0125", new AppPreferences(context).getSavedPattern().get());
    }
}
