package com.elrerex.app.privacygallery;

import com.elrerex.app.privacygallery.model.Folder;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task carrying a list and a target folder; the list is read when the task runs, so
 * later changes to it are seen.
 */
class FolderListCopyTask extends BackgroundExecutor.Task {
    final MediaListActivity_ activity;
    final ArrayList items;
    final Folder folder;

    FolderListCopyTask(MediaListActivity_ activity, String id, int delay, String serialExecutorName, ArrayList items, Folder folder) {
        super(id, delay, serialExecutorName);
        this.activity = activity;
        this.items = items;
        this.folder = folder;
    }

    @Override
    public void execute() {
        // Anything thrown goes to the default uncaught-exception handler, which must be installed.
        try {
            MediaListActivity_.access$3500(activity, items, folder);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
