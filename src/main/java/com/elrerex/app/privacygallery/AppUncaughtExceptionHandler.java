/*
 * Installed by PgActivity as the process default handler; logs every uncaught exception first.
 * While logcat logging is off, it only logs failures from ad worker threads, image loader pool
 * threads, or those whose message mentions a closed cache, so the process keeps running. All other
 * exceptions are sent to the crash reporter and then passed to the handler that was the default
 * before this one.
 */
package com.elrerex.app.privacygallery;

import com.elrerex.tool.log.AppLogger;
import com.elrerex.tool.log.CrashReporter;

public class AppUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        AppLogger.errorWithThrowable("PGActivity", "get uncaughtException. ", throwable);

        // Threads are recognised only by their name prefix, so a renamed worker pool falls through
        // to the crash path.
        if (!AppLogger.logcatEnabled
                && thread.getName().startsWith("AdWorker")) {
            // ignore it if not logcat
            String msg = "AdWorker thread thrown an exception.";
            AppLogger.errorWithThrowable("ADMOB", msg, throwable);

        } else if (!AppLogger.logcatEnabled
                && thread.getName().startsWith("uil-pool")) {
            // ignore any image loading exceptions
            String msg = "imageloader thread thrown an exception.";
            AppLogger.errorWithThrowable("IMGLOADER", msg, throwable);
        } else if (!AppLogger.logcatEnabled
                && (throwable.getMessage() != null && throwable
                .getMessage().contains("cache is closed"))) {
            // ignore any image loading exceptions
            String msg = "cache is closed.";
            AppLogger.errorWithThrowable("IMGLOADER", msg, throwable);
        } else {
            CrashReporter.reportError("UncaughtException handled",
                    throwable);
            // With no saved handler the exception is reported but not passed on, so the default
            // handler's behaviour does not run.
            if (PgActivity.previousUncaughtHandler != null) {
                AppLogger.debug("PGActivity", "default handler handles uncaughtException");
                PgActivity.previousUncaughtHandler.uncaughtException(thread,
                        throwable);
            }
        }
    }
}
