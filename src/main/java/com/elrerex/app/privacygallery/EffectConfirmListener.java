/*
 * When the slideshow dialog's OK button is pressed, turns the saved effect index into a transition
 * effect, applies the slow scroller and that effect, then starts the background tick loop.
 */
package com.elrerex.app.privacygallery;

import android.content.DialogInterface;

class EffectConfirmListener implements DialogInterface.OnClickListener {
    final PhotoSwipeActivity activity;

    EffectConfirmListener(PhotoSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.activity.slideshowEffect = this.activity.effects[this.activity.prefs3.getSlideshowEffectOption().get()];

        this.activity.startSlideshowEffect();
        this.activity.startSlideshow();
    }
}
