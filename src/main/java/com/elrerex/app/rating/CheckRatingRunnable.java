/*
 * Posted to the main looper so the base rating-threshold check runs on the UI thread instead of
 * the caller's thread.
 */
package com.elrerex.app.rating;

class CheckRatingRunnable implements Runnable {
    final RatingHelperImpl helper;

    CheckRatingRunnable(RatingHelperImpl helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.superMaybeShowRatingDialog();
    }
}
