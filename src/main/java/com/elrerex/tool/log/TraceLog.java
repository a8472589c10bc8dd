/*
 * Keeps a bounded in-memory list of "tag> message" lines fed by AppLogger. It returns the list as
 * one string for CrashReporter, or writes it to a file on external storage. The level and enabled
 * fields come from the "log_trace" preference.
 */
package com.elrerex.tool.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.format.DateFormat;

import com.elrerex.app.imaging.SystemUtil;
import com.elrerex.tool.ads.FileUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class TraceLog {
	private static List<String> logLines = Collections.synchronizedList(new ArrayList<String>());

	public static int level = 1;
	public static boolean enabled = false;

	private static File logFile = new File(Environment.getExternalStorageDirectory(), ".pg_log");

	public static void configure(Context context) {
        if (level == 0) {
            // A true preference gives level 1 and false gives 2, and enabled is true only at level
            // 1. Because level starts at 1, the preference is read only after level has been set
            // to 0.
            level = context.getSharedPreferences("preference", Context.MODE_PRIVATE).getBoolean("log_trace", false) ? 1 : 2;
        }
        enabled = level == 1;
	}

	public static boolean isEnabled() {
        return true;
	}

	public static void enableTrace(Context context) {
		SharedPreferences preference = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean("log_trace", true);
		// commit writes synchronously. Level becomes 1, but enabled changes only on the next
		// configure call.
		editor.commit();
		resetLevel();
	}

    public static void resetLevel() {
		level = 1;
	}

	public static void addLog(String tag, String line) {
		if (!isFiltered(tag)) {
			// keep the in-memory trace bounded by dropping the oldest lines; under the list's lock,
			// so two threads never both drop
			synchronized (logLines) {
				// With 501 lines, 100 are dropped and the new one is added, leaving 402.
				if (logLines.size() > 500) {
					for (int i = 0; i < 100; i++) {
						logLines.remove(0);
					}
				}

				logLines.add(tag + "> " + line);
			}
		}
	}

	@SuppressWarnings("UnusedParameters")
	private static boolean isFiltered(String tag) {
		return false;
	}

	public static String getLogText() {
		StringBuffer sb = new StringBuffer();
		String[] logArr = getLogArray();
		// Works on an array snapshot, so lines added meanwhile do not disturb the loop. Each line
		// ends with "|", as in "A> x|B> y|".
		for (String lg : logArr) {
			sb.append(lg).append("|");
		}
		return sb.toString();
	}

	private static String[] getLogArray() {
		return logLines.toArray(new String[0]);
	}

	public static void writeLogsToSdcard() {
		// This call goes through AppLogger, so its own line is part of the trace that gets
		// written.
		AppLogger.debug("LOG_TRACE", "writeLogsToSdcard");
		// logFile names a directory. It is created when it is not one already, and a failure is
		// logged and ends the write.
		if (!logFile.isDirectory()) {
			try {
				FileUtil.mkdirsOrThrow(logFile);
			} catch (IOException e) {
				AppLogger.errorThrowable("LOG_TRACE", e);
				return;
			}
		}
		// The name is the formatted time followed by a random number from 0 to 998, which makes a
		// clash between two writes in the same second less likely.
		File logfile = new File(logFile, createLogFileName() + new Random().nextInt(999));
		FileWriter writer = null;
		try {
			writer = new FileWriter(logfile);
			// The text passes through SystemUtil.shiftLetters before writing. Any failure is
			// logged, and errors from close in finally are ignored.
			writer.write(SystemUtil.shiftLetters(getLogText()));

			writer.flush();
		} catch (Throwable t) {
			AppLogger.errorThrowable("LOG_TRACE", t);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Throwable t) {
				}
			}
		}
	}

	private static String createLogFileName() {
		return DateFormat.format("yyyy-MM-dd_hh.mm.ss-", new Date()).toString();
	}

}
