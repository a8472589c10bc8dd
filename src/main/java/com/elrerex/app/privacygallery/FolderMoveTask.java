package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.model.Folder;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task carrying one folder; the id, delay and serial executor name go straight to
 * BackgroundExecutor.Task.
 */
class FolderMoveTask extends BackgroundExecutor.Task {
    final MediaListActivity_ activity;
    final Folder folder;

    FolderMoveTask(MediaListActivity_ activity, String id, int delay, String serialExecutorName, Folder folder) {
        super(id, delay, serialExecutorName);
        this.activity = activity;
        this.folder = folder;
    }

    @Override
    public void execute() {
        // Anything thrown goes to the default uncaught-exception handler, which must be installed.
        try {
            MediaListActivity_.access$3100(activity, folder);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
