/*
 * Runs the PhotoSwipe activity's recordMissingFiles bridge as a BackgroundExecutor task with one
 * boolean fixed at construction.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

class PhotoSwipeRecordMissingFilesTask extends BackgroundExecutor.Task {
    /**
     * Referenced until execute runs, keeping the activity reachable while the task is held.
     */
    final PhotoSwipeActivity_ activity;
    /**
     * Passed unchanged to recordMissingFiles when the task executes on the background executor.
     */
    final boolean ignoreMissingCfg;

    PhotoSwipeRecordMissingFilesTask(PhotoSwipeActivity_ activity, String id, int serial, String tag, boolean ignoreMissingCfg) {
        // Passed on in BackgroundExecutor.Task's order: id, delay, serial.
        super(id, serial, tag);
        this.activity = activity;
        this.ignoreMissingCfg = ignoreMissingCfg;
    }

    @Override
    public void execute() {
        try {
            PhotoSwipeActivity_.callSuperRecordMissingFiles(activity, ignoreMissingCfg);
        } catch (Throwable e) {
            // Any Throwable, errors included, is reported here instead of escaping execute.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }
}
