package com.jh.publicintelligentsupersion.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file: init(context, name) opens it, the getters read a key (false, 0 or
 * "" when absent) and the putters write one at once.
 */
public class SharedPreferencesUtils {
    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils init(Context context, String name) {
        return new SharedPreferencesUtils(context, name);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /** An ad switch: off until it is turned on. */
    public boolean getAdBoolean(String key) {
        return getBoolean(key);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

}
