/*
 * Hides a view once its animation ends. PgActivity.fadeOutView attaches it to the fade-out
 * animation, so the sticky message ends up GONE rather than just transparent.
 */
package com.elrerex.app.privacygallery;

import android.view.View;
import android.view.animation.Animation;

import com.elrerex.tool.ads.AnimationEndAdapter;

class AnimationEndHideListener extends AnimationEndAdapter {

    final PgActivity activity;
    final View stickyView;

    AnimationEndHideListener(PgActivity activity, View stickyView) {
        this.activity = activity;
        this.stickyView = stickyView;
    }

    @Override
    public void onEnd(Animation animation) {
        // Setting GONE lets the visibility checks in fadeInView and fadeOutView see the message as
        // closed, so the next message fades in again.
        stickyView.setVisibility(View.GONE);
    }

}
