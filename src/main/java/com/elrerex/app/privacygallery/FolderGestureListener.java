/*
 * Turns horizontal flings on the folder screen into tab switches. A leftward swipe moves from the
 * visible tab to the invisible one, and a rightward swipe moves back. Each switch clicks the
 * target tab, so that tab's own click handler does the work. Distance and speed thresholds are
 * scaled to screen density once, in the constructor.
 */
package com.elrerex.app.privacygallery;

import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

class FolderGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final FolderListActivity activity;
        DisplayMetrics     metrics;

        // For swipe gesture to work
        private int FLING_MIN_DISTANCE_X;
        private int FLING_MIN_DISTANCE_Y;
        private int FLING_MIN_VELOCITY;

        public FolderGestureListener(FolderListActivity activity) {
            this.activity = activity;
            metrics = activity.getResources().getDisplayMetrics();
            // Scales density-independent values to pixels by dpi/160 and rounds by adding 0.5
            // before truncating. At 320 dpi this gives 240 px horizontally, 500 px vertically and
            // a minimum speed of 400 px/s.
            FLING_MIN_DISTANCE_X = (int)(120.0f * metrics.densityDpi / 160.0f + 0.5);
            FLING_MIN_DISTANCE_Y = (int)(250.0f * metrics.densityDpi / 160.0f + 0.5);
            FLING_MIN_VELOCITY   = (int)(200.0f * metrics.densityDpi / 160.0f + 0.5);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            // A fling that drifts too far vertically is a scroll rather than a sideways swipe, so
            // it is ignored.
            if (Math.abs(e1.getY() - e2.getY()) > FLING_MIN_DISTANCE_Y)
                return false;

            // right to left swipe
            if(e1.getX() - e2.getX() > FLING_MIN_DISTANCE_X && Math.abs(velocityX) > FLING_MIN_VELOCITY)
            {
                performNext();
            }
            else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE_X && Math.abs(velocityX) > FLING_MIN_VELOCITY)
            {
                performPrevious();
            }
            // Returns false even after a tab switch, so the fling is never reported as consumed.
            return false;
        }

        private void performPrevious()
        {
            // Acts only while the invisible tab is showing; on the visible tab a rightward swipe
            // does nothing.
            if (!activity.showVisible) { // show invisible
                activity.visibleTab.performClick();
            }
        }

        private void performNext()
        {
            if (activity.showVisible) { // show visible
                activity.invisibleTab.performClick();
            }
        }
}
