/*
 * Posted by PgActivity.scheduleStickyHide to fade out the sticky message after its display time.
 */
package com.elrerex.app.privacygallery;

import android.view.View;

import com.elrerex.tool.log.AppLogger;

class HideStickyViewRunnable implements Runnable {

    final PgActivity activity;
    final View stickyView;

    HideStickyViewRunnable(PgActivity activity, View stickyView) {
        this.activity = activity;
        this.stickyView = stickyView;
    }

    @Override
    public void run() {
        // Any failure is logged instead of thrown, so a fade-out error cannot crash the main
        // thread that runs this.
        try {
            activity.fadeOutView(stickyView);
        } catch (Throwable t) {
            AppLogger.errorThrowable("PGActivity", t);
        }
    }

}
