/*
 * Replaces the duration of every startScroll call with the public duration field. Each scroll
 * started through it therefore lasts 250 ms by default, whatever duration the caller computed.
 */
package com.elrerex.app.privacygallery.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take duration milliseconds, whatever duration they ask for.
 */
public class SlowScroller extends Scroller {
    /**
     * Read at each startScroll, so a new value applies only to later scrolls.
     */
    public int duration = 250;

    public SlowScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
