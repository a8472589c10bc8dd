/*
 * Posted to the main looper so the base dialog-building code runs on the UI thread.
 */
package com.elrerex.app.rating;

class ShowDialogRunnable implements Runnable {
    final RatingHelperImpl helper;

    ShowDialogRunnable(RatingHelperImpl helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.superShowRatingDialog();
    }
}
