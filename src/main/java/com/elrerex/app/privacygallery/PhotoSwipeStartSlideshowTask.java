/*
 * Wraps PhotoSwipeActivity_.callSuperStartSlideshow as a BackgroundExecutor.Task, so the slideshow
 * start happens when that executor runs the task. The id, serial and tag go only to the Task
 * constructor; execute never reads them.
 */
package com.elrerex.app.privacygallery;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs startSlideshow on the background executor. Any throwable goes to the default uncaught
 * handler.
 */
class PhotoSwipeStartSlideshowTask extends BackgroundExecutor.Task {
    final PhotoSwipeActivity_ activity;

    PhotoSwipeStartSlideshowTask(PhotoSwipeActivity_ activity, String id, int serial, String tag) {
        super(id, serial, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            PhotoSwipeActivity_.callSuperStartSlideshow(activity);
        } catch (Throwable e) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), e);
        }
    }
}
