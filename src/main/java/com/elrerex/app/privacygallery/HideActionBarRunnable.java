/*
 * A delayed task that hides the activity's action bar, unless the user has pinned the bar so it
 * stays visible.
 */
package com.elrerex.app.privacygallery;

class HideActionBarRunnable implements Runnable {
    final PhotoSwipeActivity activity;

    HideActionBarRunnable(PhotoSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.pinned == false) {
            this.activity.getActionBar().hide();
        }
    }
}
