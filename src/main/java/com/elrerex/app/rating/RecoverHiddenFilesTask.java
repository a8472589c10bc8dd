/*
 * Queued background work that runs hidden-folder recovery through the base RatingHelper method,
 * skipping the override that queued it.
 */
package com.elrerex.app.rating;

import org.androidannotations.api.BackgroundExecutor;

class RecoverHiddenFilesTask extends BackgroundExecutor.Task {
    final RatingHelperImpl helper;

    RecoverHiddenFilesTask(RatingHelperImpl helper, String id, int delay, String tag) {
        super(id, delay, tag);
        this.helper = helper;
    }

    @Override
    public void execute() {
        try {
            helper.superRecoverHiddenFiles();
        } catch (Throwable e) {
            // Any failure goes to the process-wide default uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
