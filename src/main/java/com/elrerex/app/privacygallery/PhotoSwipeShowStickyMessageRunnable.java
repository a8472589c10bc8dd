/*
 * Defers one callSuperShowStickyMessage call on PhotoSwipeActivity_. All four values are fixed at
 * construction, so the duration and listener are the ones the creator chose, not values looked up
 * when run executes.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

/**
 * Captures the text, duration and click listener so showStickyMessage receives them unchanged when
 * run.
 */
class PhotoSwipeShowStickyMessageRunnable implements Runnable {
    final PhotoSwipeActivity_ activity;
    final CharSequence text;
    final long durationMs;
    /**
     * Passed through as given, null included; the runnable itself never calls it.
     */
    final View.OnClickListener listener;

    PhotoSwipeShowStickyMessageRunnable(PhotoSwipeActivity_ activity, CharSequence text, long durationMs, View.OnClickListener listener) {
        this.activity = activity;
        this.text = text;
        this.durationMs = durationMs;
        this.listener = listener;
    }

    @Override
    public void run() {
        PhotoSwipeActivity_.callSuperShowStickyMessage(activity, text, durationMs, listener);
    }
}
