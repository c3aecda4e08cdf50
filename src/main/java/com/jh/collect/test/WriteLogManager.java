package com.jh.collect.test;

import android.util.Log;

/**
 * Writes a trace line for an action (e.g. "action_miservice_states") to the log, under the
 * action as tag.
 */
public class WriteLogManager {

	public static void writeLogs(String action, String msg) {
		Log.i(action, msg);
	}
}
