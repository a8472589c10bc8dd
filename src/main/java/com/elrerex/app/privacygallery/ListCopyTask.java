package com.elrerex.app.privacygallery;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task carrying a list that is read only when the task runs, not at construction.
 */
class ListCopyTask extends BackgroundExecutor.Task {
    final MediaListActivity_ activity;
    final ArrayList items;

    ListCopyTask(MediaListActivity_ activity, String id, int delay, String serialExecutorName, ArrayList items) {
        super(id, delay, serialExecutorName);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void execute() {
        // Anything thrown goes to the default uncaught-exception handler, which must be installed.
        try {
            MediaListActivity_.access$5100(activity, items);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
