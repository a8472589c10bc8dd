package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task carrying one flag; the id, delay and executor name go to
 * BackgroundExecutor.Task.
 */
class FlagBackgroundTask extends BackgroundExecutor.Task {
    final MediaListActivity_ activity;
    final boolean flag;

    FlagBackgroundTask(MediaListActivity_ activity, String id, int delay, String serialExecutorName, boolean flag) {
        super(id, delay, serialExecutorName);
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void execute() {
        // Failures are routed to the default uncaught-exception handler, which must be set.
        try {
            MediaListActivity_.access$2800(activity, flag);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
