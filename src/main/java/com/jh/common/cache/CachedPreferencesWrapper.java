package com.jh.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 带内存缓存的 SharedPreferences：读过或写过的值留在内存中
 */
public class CachedPreferencesWrapper {
	private final SharedPreferences preferences;
	private final Map<String, Object> cache = new HashMap<String, Object>();

	public CachedPreferencesWrapper(String name, Context context) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public synchronized long getLong(String key, long defValue) {
		Object value = cache.get(key);
		if (value instanceof Long) {
			return (Long) value;
		}
		long stored = preferences.getLong(key, defValue);
		cache.put(key, stored);
		return stored;
	}

	public synchronized void saveLong(String key, long value) {
		cache.put(key, value);
		preferences.edit().putLong(key, value).commit();
	}
}
