/*
 * Queued background work that applies a score increment through the base RatingHelper logic,
 * skipping the override that queued it.
 */
package com.elrerex.app.rating;

import org.androidannotations.api.BackgroundExecutor;

class IncrementScoreTask extends BackgroundExecutor.Task {
    final RatingHelperImpl helper;
    final int increment;

    IncrementScoreTask(RatingHelperImpl helper, String id, int delay, String tag, int increment) {
        super(id, delay, tag);
        this.helper = helper;
        this.increment = increment;
    }

    @Override
    public void execute() {
        try {
            helper.superIncreaseScore(increment);
        } catch (Throwable e) {
            // Any failure goes to the process-wide default uncaught-exception handler, with the
            // current worker thread named as its source.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
