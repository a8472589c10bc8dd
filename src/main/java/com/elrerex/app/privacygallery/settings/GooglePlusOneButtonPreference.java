/*
 * Preference row whose widget layout holds a PlusOneButton pointed at the app's store page.
 * onBindView finds and initializes the button each time the row is bound, and refreshButton
 * re-initializes whichever button was bound last. onPrepareForRemoval drops that reference, so
 * refreshButton does nothing after removal.
 */
package com.elrerex.app.privacygallery.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.elrerex.tool.log.AppLogger;
import com.colureapp.privacygallery.R;
import com.google.android.gms.plus.PlusOneButton;

public class GooglePlusOneButtonPreference extends Preference {

    private static final String TAG = GooglePlusOneButtonPreference.class.getSimpleName();

    String playStoreUrl = "https://play.google.com/store/apps/details?id=com.elrerex.app.privacygallery";

    private PlusOneButton plusOneButton;

    public GooglePlusOneButtonPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain v_plus_one_button. Otherwise onBindView finds nothing and both
        // initialize calls are skipped.
        setWidgetLayoutResource(R.layout.v_pref_google_plus_button);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        AppLogger.debug(TAG, "onBindView");
        plusOneButton = (PlusOneButton) view.findViewById(R.id.v_plus_one_button);
        if (plusOneButton != null) {
            // The 0 is the activity request code passed to PlusOneButton.initialize.
            plusOneButton.initialize(playStoreUrl, 0);
        }
    }

    public void refreshButton() {
        AppLogger.debug(TAG, "refreshButton");
        if (plusOneButton != null) {
            AppLogger.debug(TAG, "reinitialize button");
            plusOneButton.initialize(playStoreUrl, 0);
        }
    }

    @Override
    protected void onPrepareForRemoval() {
        super.onPrepareForRemoval();
        plusOneButton = null;
    }
}
