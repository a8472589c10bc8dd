/*
 * Packages the PhotoSwipe activity's cleanupMemCaches bridge call as a BackgroundExecutor task;
 * storing happens at construction, the call in execute.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs cleanupMemCaches on the background executor. Any throwable goes to the default uncaught
 * handler.
 */
class PhotoSwipeCleanupMemCachesTask extends BackgroundExecutor.Task {
    final PhotoSwipeActivity_ activity;

    PhotoSwipeCleanupMemCachesTask(PhotoSwipeActivity_ activity, String id, int serial, String tag) {
        // Passed on in BackgroundExecutor.Task's order: id, delay, serial.
        super(id, serial, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            PhotoSwipeActivity_.callSuperCleanupMemCaches(activity);
        } catch (Throwable e) {
            // Fetched at failure time, so whichever default handler is set then receives the
            // Throwable.
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }
}
