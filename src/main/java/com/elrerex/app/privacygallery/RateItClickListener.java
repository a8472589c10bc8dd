/*
 * Settings click that opens the app rating dialog, records a "settings"/"rateIt" analytics event
 * with value 0 and consumes the click.
 */
package com.elrerex.app.privacygallery;

import android.preference.Preference;

import com.elrerex.app.rating.RatingHelperImpl;
import com.elrerex.tool.ads.TrackerUtil;

class RateItClickListener implements Preference.OnPreferenceClickListener {
    final PrefActivity activity;

    RateItClickListener(PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        RatingHelperImpl.getInstance(activity).showRatingDialog();
        TrackerUtil.sendEvent(activity, "settings", "rateIt", 0L);
        return true;
    }
}
