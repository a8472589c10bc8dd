package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task; the id, delay and serial executor name go straight to BackgroundExecutor.Task.
 */
class ActivityScanTask extends BackgroundExecutor.Task {
    final MediaListActivity_ activity;

    ActivityScanTask(MediaListActivity_ activity, String id, int delay, String serialExecutorName) {
        super(id, delay, serialExecutorName);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Anything thrown goes to the default uncaught-exception handler, which must be installed.
        try {
            MediaListActivity_.access$5800(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
