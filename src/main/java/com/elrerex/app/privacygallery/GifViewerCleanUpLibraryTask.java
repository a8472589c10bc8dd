/*
 * Wraps the GifViewer activity's callSuperCleanUpLibrary bridge as a BackgroundExecutor task,
 * fixing the activity and scheduling arguments at construction and making the call in execute.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

class GifViewerCleanUpLibraryTask extends BackgroundExecutor.Task {
    /**
     * Kept until execute, so the activity stays referenced while the task is queued.
     */
    final GifViewerActivity_ activity;

    GifViewerCleanUpLibraryTask(GifViewerActivity_ gifViewerActivity_, String str, int i, String str2) {
        // The id, delay and serial arguments go to BackgroundExecutor.Task unchanged.
        super(str, i, str2);
        this.activity = gifViewerActivity_;
    }

    /**
     * Takes no arguments; all input comes from fields set at construction.
     */
    @Override // org.androidannotations.api.BackgroundExecutor.Task
    public void execute() {
        try {
            GifViewerActivity_.callSuperCleanUpLibrary(this.activity);
        } catch (Throwable th) {
            // Any Throwable, errors included, goes to the default uncaught-exception handler
            // instead of leaving execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
