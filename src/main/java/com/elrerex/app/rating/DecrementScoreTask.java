/*
 * Queued background work that applies a score decrement through the base RatingHelper logic,
 * skipping the override that queued it.
 */
package com.elrerex.app.rating;

import org.androidannotations.api.BackgroundExecutor;

class DecrementScoreTask extends BackgroundExecutor.Task {
    final RatingHelperImpl helper;
    final int decrement;

    DecrementScoreTask(RatingHelperImpl helper, String id, int delay, String tag, int decrement) {
        super(id, delay, tag);
        this.helper = helper;
        this.decrement = decrement;
    }

    @Override
    public void execute() {
        try {
            helper.superDecreaseScore(decrement);
        } catch (Throwable e) {
            // Any failure goes to the process-wide default uncaught-exception handler, with the
            // current worker thread named as its source.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
