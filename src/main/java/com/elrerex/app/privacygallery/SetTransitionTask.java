package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

class SetTransitionTask extends BackgroundExecutor.Task {
    final PhotoSwipeActivity_ activity;
    /**
     * Passed unchanged to setTransitionEffect when the task executes on the background executor.
     */
    final boolean y;

    SetTransitionTask(PhotoSwipeActivity_ activity, String id, int serial, String tag, boolean y) {
        super(id, serial, tag);
        this.activity = activity;
        this.y = y;
    }

    @Override
    public void execute() {
        try {
            PhotoSwipeActivity_.callSuperRecordMissingFiles(activity, y);
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }
}
