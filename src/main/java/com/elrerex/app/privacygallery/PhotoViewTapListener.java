/*
 * Tap handler on a zoomable photo view. A tap first ends a running slideshow; otherwise it toggles
 * the action bar, hiding it if shown or showing it with a scheduled auto-hide.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

import com.elrerex.tool.log.AppLogger;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoViewTapListener implements PhotoViewAttacher.OnViewTapListener {
    final PhotoPagerAdapter adapter;

    PhotoViewTapListener(PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        AppLogger.debug("PhotoSwipePagerAdapter", "onViewTap");
        if (adapter.activity.slideshowOn) {
            AppLogger.debug("PhotoSwipePagerAdapter", "exit slideshow");
            adapter.activity.onSlideshowEnd();
            // Returning here keeps the tap that ends the slideshow from also toggling the action
            // bar.
            return;
        }
        if (adapter.activity.isActionBarShowing()) {
            AppLogger.verbose("PhotoSwipePagerAdapter", "hide action bar");
            adapter.activity.hideActionBar();
        } else {
            AppLogger.verbose("PhotoSwipePagerAdapter", "show action bar");
            adapter.activity.showActionBarAndScheduleHide();
        }
    }
}
