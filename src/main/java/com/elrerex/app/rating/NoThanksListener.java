/*
 * Handles the negative rating button. It permanently stops prompts and score changes, sends
 * tracking events and stores the time of the refusal in milliseconds.
 */
package com.elrerex.app.rating;

import android.content.DialogInterface;

import com.elrerex.tool.ads.DateUtil;
import com.elrerex.tool.ads.TrackerUtil;

class NoThanksListener implements DialogInterface.OnClickListener {

    final RatingHelper helper;

    NoThanksListener(RatingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.prefs.getNeverAskAgain().put(true);
        TrackerUtil.sendEvent(helper.activity, "rateit", "want_to_rate", 0L);
        long daysSinceStart = DateUtil.daysSinceStart(helper.activity);
        // As with the positive button, the day-count event is limited to the first 20 days.
        if (daysSinceStart < 20) {
            TrackerUtil.sendEvent(helper.activity, "rateit", "no_thanks", daysSinceStart);
        }
        helper.prefs.getDateSayNoThanks().put(System.currentTimeMillis());
    }
}
