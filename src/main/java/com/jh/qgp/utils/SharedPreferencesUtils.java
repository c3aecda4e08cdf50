package com.jh.qgp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The goods pages' settings kept in shared preferences.
 */
public class SharedPreferencesUtils {
	private static final String NAME = "qgp_settings";
	private static final String REMIND_STATE = "remindState";
	private static SharedPreferencesUtils mInstance;
	private SharedPreferences sp;

	private SharedPreferencesUtils(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferencesUtils getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SharedPreferencesUtils(context.getApplicationContext());
		}
		return mInstance;
	}

	/** Whether the seckill reminders sound and vibrate; on until turned off. */
	public boolean getRemindState() {
		return sp.getBoolean(REMIND_STATE, true);
	}
}
