package com.jh.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sign-in page settings: whether the password is remembered (yes until the user says no).
 */
public class SettingConfigDao {

	private static final String PREFERENCES = "setting_config";
	private static final String REMEMBER_PASS = "remember_pass";

	private final SharedPreferences preferences;

	public SettingConfigDao(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public boolean getRememberPass() {
		return preferences.getBoolean(REMEMBER_PASS, true);
	}

	/** Saves whether the password is remembered with the sign-in name. */
	public void saveLoginName(boolean rememberPass) {
		preferences.edit().putBoolean(REMEMBER_PASS, rememberPass).apply();
	}
}
