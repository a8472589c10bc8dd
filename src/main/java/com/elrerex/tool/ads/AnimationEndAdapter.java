/*
 * Lets a subclass implement only onEnd. Start and repeat events are ignored, and each end event
 * calls onEnd once with the same Animation.
 */
package com.elrerex.tool.ads;

import android.view.animation.Animation;

/**
 * An AnimationListener that hands only the end of an animation to onEnd.
 */
public abstract class AnimationEndAdapter implements Animation.AnimationListener {
    public abstract void onEnd(Animation animation);

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onEnd(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
