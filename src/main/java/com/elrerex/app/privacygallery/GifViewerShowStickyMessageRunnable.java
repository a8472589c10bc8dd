/*
 * Snapshots three display arguments next to their activity so the sticky message call can be
 * posted and executed later without the caller keeping them.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

/**
 * Defers a call to GifViewerActivity_.callSuperShowStickyMessage with text, duration and listener, all fixed when
 * the runnable is built.
 */
class GifViewerShowStickyMessageRunnable implements Runnable {
    final GifViewerActivity_ activity;
    final CharSequence text;
    /**
     * Kept as a long and passed without conversion.
     */
    final long duration;
    /**
     * The listener object is referenced, not copied, until the runnable is discarded.
     */
    final View.OnClickListener listener;

    GifViewerShowStickyMessageRunnable(GifViewerActivity_ gifViewerActivity_, CharSequence charSequence, long j, View.OnClickListener onClickListener) {
        this.activity = gifViewerActivity_;
        this.text = charSequence;
        this.duration = j;
        this.listener = onClickListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        GifViewerActivity_.callSuperShowStickyMessage(this.activity, this.text, this.duration, this.listener);
    }
}
