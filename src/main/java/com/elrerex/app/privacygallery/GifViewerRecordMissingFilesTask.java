/*
 * Runs the GifViewer activity's callSuperRecordMissingFiles bridge as a BackgroundExecutor task,
 * with the activity and a boolean fixed in the constructor and used in execute.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

class GifViewerRecordMissingFilesTask extends BackgroundExecutor.Task {
    final GifViewerActivity_ activity;
    final boolean ignoreMissingCfg;

    GifViewerRecordMissingFilesTask(GifViewerActivity_ gifViewerActivity_, String str, int i, String str2, boolean z) {
        // Id, int delay and serial string pass to BackgroundExecutor.Task unchanged.
        super(str, i, str2);
        this.activity = gifViewerActivity_;
        // ignoreMissingCfg is fixed here and passed to callSuperRecordMissingFiles when the task runs.
        this.ignoreMissingCfg = z;
    }

    /**
     * Called by the executor once the task is due; it reads only the two final fields.
     */
    @Override // org.androidannotations.api.BackgroundExecutor.Task
    public void execute() {
        try {
            GifViewerActivity_.callSuperRecordMissingFiles(this.activity, this.ignoreMissingCfg);
        } catch (Throwable th) {
            // Any Throwable, errors included, goes to the default uncaught-exception handler
            // instead of leaving execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
