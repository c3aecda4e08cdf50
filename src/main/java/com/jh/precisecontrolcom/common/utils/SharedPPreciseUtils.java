/*
 * A lazily created singleton over one private SharedPreferences file named by FLAG, holding the
 * org id, the client, role and process types and the other keys declared here. It takes the
 * application context from AppSystem on first use, so AppSystem must already have a context at
 * that point. save stores a value by its runtime type, and the readers return the caller's
 * default, or an empty string, when a key is absent.
 */
package com.jh.precisecontrolcom.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

public class SharedPPreciseUtils {
    public static final String MapType="MapType";
    public final String FLAG = "precisecom";
    private final Context mContext;

    public static final String ORGID="orgId";
    public static final String CLIENTTYPE="ClientType";
    public static final String ProcessType="ProcessType";
    public static final String ROLEMESSAGE="RoleCode";
    public static final String ROLETYPE="RoleType";


    private SharedPPreciseUtils() {
        mContext = AppSystem.getInstance().getContext();
    }

    private static SharedPPreciseUtils instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SharedPPreciseUtils getInstance() {
        if (null == instance)
            instance = new SharedPPreciseUtils();
        return instance;
    }


    /**
     * An empty key or a null value returns without writing anything.
     */
    public void save(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (null == value) {
            return;
        }
        SharedPreferences sPreferences = mContext.getSharedPreferences(FLAG,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        // Only String, Integer, Boolean, Float and Long are stored; any other type still reaches
        // commit, with nothing changed.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously, so the value is persisted by the time save returns.
        editor.commit();
    }

    public String getString(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        SharedPreferences sPreferences = mContext.getSharedPreferences(FLAG, Context.MODE_PRIVATE);
        // An absent key, or an empty key checked above, yields an empty string rather than null.
        return sPreferences.getString(key, "");
    }

    public int getInt(String key, int defalut) {
        if (TextUtils.isEmpty(key)) {
            return defalut;
        }
        SharedPreferences sPreferences = mContext.getSharedPreferences(FLAG, Context.MODE_PRIVATE);
        return sPreferences.getInt(key, defalut);
    }
    public boolean getboolean(String key, boolean defalut){
        if (TextUtils.isEmpty(key)) {
            return defalut;
        }
        SharedPreferences sPreferences = mContext.getSharedPreferences(FLAG, Context.MODE_PRIVATE);
        return sPreferences.getBoolean(key, defalut);
    }
    public static final String ROLECODE_SINGLE_VIEW="RoleCode_SingleView";
}
