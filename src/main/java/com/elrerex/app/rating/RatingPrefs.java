package com.elrerex.app.rating;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

/**
 * Typed accessors over the private "RatingPrefs" preferences file. Each getter returns a field
 * bound to its key and default, and the value is read or written when the field is used.
 */
public final class RatingPrefs extends SharedPreferencesHelper {

    public RatingPrefs(Context context) {
        super(context.getSharedPreferences("RatingPrefs", Context.MODE_PRIVATE));
    }

    /**
     * Running score, 0 until first changed. Once it reaches 15, maybeShowRatingDialog shows the
     * dialog.
     */
    public IntPrefField getScore() {
        return intField("score", 0);
    }

    /**
     * Once this is true, scores stop changing and the dialog is no longer shown automatically.
     */
    public BooleanPrefField getNeverAskAgain() {
        return booleanField("neverAskAgain", false);
    }

    /**
     * The date when user takes "No, thanks"
     * 
     * @return The milliseconds after 1970-01-01, which is a time when user takes "No, thanks", or -1 if never.
     */
    public LongPrefField getDateSayNoThanks() {
        return longField("dateSayNoThanks", -1);
    }

    /**
     * The date when user chooses to give five stars
     * 
     * @return The milliseconds after 1970-01-01, which is a time when user chooses to give five stars, or -1 if never.
     */
    public LongPrefField getDateSayGiveFiveStars() {
        return longField("dateSayGiveFiveStars", -1);
    }

}
