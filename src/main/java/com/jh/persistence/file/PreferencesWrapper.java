package com.jh.persistence.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the project's named preference files; subclasses name the keys.
 */
public class PreferencesWrapper {

	private final SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	protected PreferencesWrapper(String name, Context context) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	protected void saveString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	protected String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	protected void saveBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	protected boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	/** Removes every value of the file. */

	protected void saveLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	protected long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	/** Removal waits for commit(). */
	protected void remove(String key) {
		editor().remove(key);
	}

	protected boolean commit() {
		return editor().commit();
	}

	/** Empties the whole file at once. */
	public void clear() {
		editor().clear().commit();
	}

	private SharedPreferences.Editor editor() {
		if (editor == null) {
			editor = preferences.edit();
		}
		return editor;
	}
}
