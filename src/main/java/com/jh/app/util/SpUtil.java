package com.jh.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * The app's private preferences file of the given name. The puts write at once (commit) when
 * their last argument is true, else in the background (apply).
 */
public class SpUtil {
	private final SharedPreferences sp;

	public SpUtil(String name) {
		sp = AppSystem.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putBoolean(String key, boolean value, boolean commit) {
		save(sp.edit().putBoolean(key, value), commit);
	}

	public void putLong(String key, long value, boolean commit) {
		save(sp.edit().putLong(key, value), commit);
	}

	public void putString(String key, String value, boolean commit) {
		save(sp.edit().putString(key, value), commit);
	}

	private static void save(SharedPreferences.Editor editor, boolean commit) {
		if (commit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
