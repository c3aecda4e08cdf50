package com.jh.util;

import android.content.Context;
import android.util.Log;

/**
 * Debug logging to logcat: the static println under one tag, or an instance bound to a tag.
 */
public class LogUtil {

	private static final String TAG = "pelmedor";

	private final String tag;

	private LogUtil(String tag) {
		this.tag = tag;
	}

	public static LogUtil newInstance(Context context, String tag) {
		return new LogUtil(tag);
	}

	public static LogUtil newInstance(Context context) {
		return new LogUtil(TAG);
	}

	public static void println(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public void error(String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public void info(String key, String value) {
		Log.i(tag, key + ":" + value);
	}

	public void error(String key, String value) {
		Log.e(tag, key + ":" + value);
	}

	public void warn(String key, String value) {
		Log.w(tag, key + ":" + value);
	}

	public void info(String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
