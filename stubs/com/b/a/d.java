// Stand-in for the crash-report service's facade (the SDK is not known): log lines and reported
// throwables go to the app's own log.
package com.b.a;

import com.elrerex.tool.log.AppLogger;

public final class d {
    public static void c(String line) {
        AppLogger.info("CrashReport", line);
    }

    public static void a(Throwable t) {
        AppLogger.errorThrowable("CrashReport", t);
    }
}
