/*
 * Feeds every touch on the grid to the activity's gesture detector, so swipes can switch tabs.
 */
package com.elrerex.app.privacygallery;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
        private final FolderListActivity activity;

        GridTouchListener(FolderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector's result is passed back, so the grid still handles the touch itself
            // whenever the detector does not claim it.
            return activity.gestureDetector.onTouchEvent(event);
        }
    }
