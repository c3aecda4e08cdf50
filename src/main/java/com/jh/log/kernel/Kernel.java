package com.jh.log.kernel;

import android.util.Log;

/**
 * Errors of the log system itself, which go to the Android log only.
 */
public class Kernel {

	public static void logError(String message) {
		Log.e("pelmedor-logs", message);
	}
}
