/*
 * Static logging front end. Each call writes to logcat only when logcatEnabled is set, using the
 * tag with the "#-" prefix. Every call except verbose also appends the message to TraceLog under
 * the unprefixed tag whenever TraceLog.isEnabled returns true. The Throwable variants store the
 * stack trace text in the trace.
 */
package com.elrerex.tool.log;

import android.util.Log;

import com.nostra13.universalimageloader.utils.L;

public class AppLogger {

	private static boolean tagPrefixed = true;

	public static boolean logcatEnabled = false;
	public static boolean traceEnabled = true;
    public static boolean verboseEnabled = false;
	static {
		L.writeLogs(false);
	}

	public static void debug(String tag, String msg) {
		final String tagWithPrefix = withPrefix(tag);

		if (logcatEnabled) {
            Log.d(tagWithPrefix, msg);
		}
		if (TraceLog.isEnabled())
			TraceLog.addLog(tag, msg);
	}

	public static void warn(String tag, String msg) {
		final String tagWithPrefix = withPrefix(tag);

		if (logcatEnabled) {
            Log.w(tagWithPrefix, msg);
		}

		if (TraceLog.isEnabled()) {
			TraceLog.addLog(tag, msg);
		}
	}

	public static void warnThrowable(String tag, Throwable t) {
		final String tagWithPrefix = withPrefix(tag);

		if (logcatEnabled) {
            Log.w(tagWithPrefix, t);
		}
		if (TraceLog.isEnabled()) {
			TraceLog.addLog(tag, Log.getStackTraceString(t));
		}
	}

	public static void error(String tag, String msg) {
		final String tagWithPrefix = withPrefix(tag);

		if (logcatEnabled) {
            Log.e(tagWithPrefix, msg);
		}

		if (TraceLog.isEnabled()) {
			TraceLog.addLog(tag, msg);
		}
	}

	public static void errorThrowable(String tag, Throwable t) {
		final String tagWithPrefix = withPrefix(tag);

		if (logcatEnabled) {
            // The message argument is the raw tag, or empty when prefixing is off; the stack trace
            // comes from the throwable.
            Log.e(tagWithPrefix, tagPrefixed ? tag : "", t);
		}

		if (TraceLog.isEnabled()) {
			TraceLog.addLog(tag, Log.getStackTraceString(t));
		}
	}
	
	public static void errorWithThrowable(String tag, String msg, Throwable t) {
		final String tagWithPrefix = withPrefix(tag);
		if (logcatEnabled) {
            Log.e(tagWithPrefix, msg, t);
		}
		if (TraceLog.isEnabled()) {
			// Unlike the other methods, this one puts the message line into the trace under the
			// prefixed tag, followed by the stack trace under the plain tag.
			TraceLog.addLog(tagWithPrefix, msg);
			TraceLog.addLog(tag, Log.getStackTraceString(t));
		}
	}

	public static void info(String tag, String msg) {
		final String tagWithPrefix = withPrefix(tag);

		if (logcatEnabled) {
            Log.i(tagWithPrefix, msg);
		}
		if (TraceLog.isEnabled()) {
			TraceLog.addLog(tag, msg);
		}
	}

    /**
     * Goes to logcat only; nothing is added to the trace.
     */
    public static void verbose(String tag, String msg) {
        final String tagWithPrefix = withPrefix(tag);

        if (logcatEnabled) {
            Log.v(tagWithPrefix, msg);
        }
    }


	/**
	 * With tagPrefixed true, "Gallery" becomes "#-Gallery"; otherwise the tag is returned as is.
	 */
	public static String withPrefix(String tag) {
		if (tagPrefixed) {
			return "#-" + tag;
		}
		return tag;
	}
}
