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

	public static void println(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public void error(String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public void warn(String key, String value) {
		Log.w(tag, key + ":" + value);
	}
}
