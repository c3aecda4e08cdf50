/*
 * A lazily created single instance whose methods pass a tag and message straight to
 * android.util.Log at verbose, debug, info, warning or error level.
 */
package com.ixririo.publiccomponent.util;

import android.util.Log;

public class LogUtils {

	private LogUtils() {
	}

	private static LogUtils log;

	public static LogUtils getInst() {
		if (log == null) {
			log = new LogUtils();
		}
		return log;
	}

	public void logV(String tag, String str) {
		Log.v(tag, str);
	}

	public void logD(String tag, String str) {
		Log.d(tag, str);
	}

	public void logI(String tag, String str) {
		Log.i(tag, str);
	}

	public void logW(String tag, String str) {
		Log.w(tag, str);
	}

	public void logE(String tag, String str) {
		Log.e(tag, str);
	}
}
