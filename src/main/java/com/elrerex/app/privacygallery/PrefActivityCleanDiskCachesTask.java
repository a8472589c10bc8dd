/*
 * Wraps PrefActivity_.callSuperCleanDiskCaches as a BackgroundExecutor.Task, so the cache wipe
 * happens when the executor picks the task up rather than at construction.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

class PrefActivityCleanDiskCachesTask extends BackgroundExecutor.Task {
    final PrefActivity_ activity;

    PrefActivityCleanDiskCachesTask(PrefActivity_ activity, String id, int delay, String serial) {
        // The id, delay and serial values only configure the Task; execute never reads them.
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Any throwable from the cache wipe goes to the default uncaught handler, so it is treated
        // as uncaught instead of being lost inside the executor.
        try {
            PrefActivity_.callSuperCleanDiskCaches(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
