package com.jh.publicintelligentsupersion.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;
import com.jh.util.GsonUtil;

/**
 * Keeps objects in the app's preferences file as text: a String as it is, anything else as its
 * JSON, read back into the class asked for.
 */
public class PBSharedUtils {
    private static final String FLAG = "pbshared";
    private static PBSharedUtils instance;
    private final SharedPreferences mPreferences;

    private PBSharedUtils() {
        mPreferences = AppSystem.getInstance().getContext().getSharedPreferences(FLAG, Context.MODE_PRIVATE);
    }

    public static synchronized PBSharedUtils getInstance() {
        if (instance == null) {
            instance = new PBSharedUtils();
        }
        return instance;
    }

    /**
     * A null value removes the key.
     */
    public void saveObject(String key, Object value) {
        if (value == null) {
            mPreferences.edit().remove(key).commit();
            return;
        }
        String text = value instanceof String ? (String) value : GsonUtil.format(value);
        mPreferences.edit().putString(key, text).commit();
    }

    /**
     * Returns defValue when the key is absent or its text does not parse into cls.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, T defValue, Class<T> cls) {
        String text = mPreferences.getString(key, null);
        if (text == null) {
            return defValue;
        }
        if (cls == String.class) {
            return (T) text;
        }
        T value = GsonUtil.fromJson(text, cls);
        return value == null ? defValue : value;
    }
}
