/*
 * Records the effect a user taps in the slideshow dialog by saving the item index straight to the
 * stored effect option, before any confirmation.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

import com.elrerex.tool.log.AppLogger;

class EffectChoiceListener implements DialogInterface.OnClickListener {
    final PhotoSwipeActivity activity;

    EffectChoiceListener(PhotoSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        AppLogger.debug("PhotoSwipeActivity", "selected effect " + i);

        this.activity.prefs3.getSlideshowEffectOption().put(i);
    }
}
