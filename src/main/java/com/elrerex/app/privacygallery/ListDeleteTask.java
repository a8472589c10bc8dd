package com.elrerex.app.privacygallery;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task carrying a list; the list is read when the task runs, so later changes to it are
 * seen.
 */
class ListDeleteTask extends BackgroundExecutor.Task {
    final MediaListActivity_ activity;
    final ArrayList items;

    ListDeleteTask(MediaListActivity_ activity, String id, int delay, String serialExecutorName, ArrayList items) {
        super(id, delay, serialExecutorName);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void execute() {
        // Anything thrown goes to the default uncaught-exception handler, which must be installed.
        try {
            MediaListActivity_.access$4900(activity, items);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
