/*
 * Handles the positive rating button. It opens the store page, stops all further prompts and score
 * changes, sends tracking events, stores the time of the choice and then dismisses the dialog.
 */
package com.elrerex.app.rating;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elrerex.tool.ads.DateUtil;
import com.elrerex.tool.ads.TrackerUtil;
import com.elrerex.tool.log.AppLogger;

class GiveFiveStarsListener implements DialogInterface.OnClickListener {

    final RatingHelper helper;

    GiveFiveStarsListener(RatingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.elrerex.app.privacygallery"));
            // NO_HISTORY keeps the store activity off the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            helper.activity.startActivity(intent);
            // This is set only after startActivity returns, so a failed launch leaves the flag
            // false and the user can be asked again.
            helper.prefs.getNeverAskAgain().put(true);
            TrackerUtil.sendEvent(helper.activity, "rateit", "want_to_rate", 1L);
            long daysSinceStart = DateUtil.daysSinceStart(helper.activity);
            // The day-count event is sent only in the first 20 days: on day 7 it sends value 7,
            // and on day 25 it sends nothing.
            if (daysSinceStart < 20) {
                TrackerUtil.sendEvent(helper.activity, "rateit", "give_5_stars", daysSinceStart);
            }
            helper.prefs.getDateSayGiveFiveStars().put(System.currentTimeMillis());
        } catch (Throwable t) {
            AppLogger.errorWithThrowable("RatingUtil", "go to hdsmth play store failed", t);
        }
        // The dialog is dismissed even when the launch fails, because the catch above swallows the
        // error.
        dialog.dismiss();
    }

}
