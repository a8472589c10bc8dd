/*
 * Tracks the swipe activity's pager. The selected page becomes the position that slideshow ticks
 * advance from. Any scroll marks the pager as moving. Coming to rest marks it settled and
 * completes a slideshow end that was deferred mid-scroll.
 */
package com.elrerex.app.privacygallery;

import android.support.v4.view.ViewPager;

import com.elrerex.tool.log.AppLogger;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoSwipeActivity activity;

    PageChangeListener(PhotoSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        AppLogger.debug("PhotoSwipeActivity", "onPageSelected " + i);
        this.activity.clickedPosition = i;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // This runs for every scroll frame, so any movement makes onSlideshowEnd defer rather than
        // end at once.
        this.activity.pageScrollState = ViewPager.SCROLL_STATE_DRAGGING;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Only the pager coming to rest counts as settled, so a pending end runs once, then.
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            this.activity.pageScrollState = ViewPager.SCROLL_STATE_SETTLING;
            if (this.activity.endPending == true) {
                this.activity.endPending = false;
                this.activity.endSlideshow();
            }
        }
    }
}
