/*
 * Adapter for Animator.AnimatorListener that leaves start, cancel and repeat empty and forwards
 * only the end callback, so subclasses implement a single method.
 */
package com.elrerex.tool.ads;

import android.animation.Animator;

/**
 * An AnimatorListener that reports the end of an animation to onAnimationEvent.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {
    public abstract void onAnimationEvent(Animator animation);

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so onAnimationEvent runs for cancelled
        // animations as well.
        onAnimationEvent(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
