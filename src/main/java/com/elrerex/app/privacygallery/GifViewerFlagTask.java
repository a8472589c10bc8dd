package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

class GifViewerFlagTask extends BackgroundExecutor.Task {
    final GifViewerActivity_ activity;
    final boolean shareFlag;

    GifViewerFlagTask(GifViewerActivity_ gifViewerActivity_, String str, int i, String str2, boolean z) {
        super(str, i, str2);
        this.activity = gifViewerActivity_;
        // shareFlag is fixed here and passed to callSuperRecordMissingFiles when the task runs.
        this.shareFlag = z;
    }

    @Override // org.androidannotations.api.BackgroundExecutor.Task
    public void execute() {
        try {
            GifViewerActivity_.callSuperRecordMissingFiles(this.activity, this.shareFlag);
        } catch (Throwable th) {
            // Any Throwable, errors included, goes to the default uncaught-exception handler
            // instead of leaving execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
