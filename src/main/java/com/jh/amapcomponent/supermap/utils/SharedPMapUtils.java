/*
 * Stores and reads simple values in one private SharedPreferences file named by FLAG, through a
 * lazily created singleton that takes its Context from AppSystem. save writes a String, Integer,
 * Boolean, Float or Long under a key, and the getters read them back, falling back to a default
 * value.
 */
package com.jh.amapcomponent.supermap.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;

public class SharedPMapUtils {

	private static SharedPMapUtils instance;
	private final Context mContext;

	public final String FLAG = "precisecom";
	public final static String ROLEMESSAGE = "RoleCode";
	public final static String MapType ="MapType";
	public final static String ORGID = "orgId";
	public final static String CLIENTTYPE = "ClientType";
	public final static String ProcessType = "ProcessType";
	public final static String ROLE_XUNCHA = "ROLE_XUNCHA";

	public final static String ROLETYPE = "RoleType";
	public final static String ROLECODE_SINGLE_VIEW = "RoleCode_SingleView";


	private SharedPMapUtils(){
		mContext = AppSystem.getInstance().getContext();

	}

	/**
	 * Synchronized so that two threads making the first call at the same time can't build two
	 * instances.
	 */
	public static synchronized SharedPMapUtils getInstance(){
		if(null==instance){
			instance = new SharedPMapUtils();
		}
		return instance;
	}
	/**
	 * Does nothing for an empty or null key or a null value. A value of any other type still
	 * reaches commit but writes nothing; for example, save("k", 2.5d) leaves "k" unchanged.
	 */
	public void save(String key, Object value) {
		if (!TextUtils.isEmpty(key) && value != null) {
			SharedPreferences sp = mContext.getSharedPreferences(FLAG,
					Context.MODE_PRIVATE);
			android.content.SharedPreferences.Editor editor = sp.edit();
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
			// commit writes synchronously on the calling thread, so the value is stored by the
			// time save returns.
			editor.commit();
		}
	}
	/**
	 * Both an empty key and a key with no stored string give "".
	 */
	public String getString(String key) {
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences sp = mContext.getSharedPreferences(FLAG,
					Context.MODE_PRIVATE);
			return sp.getString(key, "");
		}
		return "";
	}
	/**
	 * Returns the given default both for an empty key and for a key with no stored int.
	 */
	public int getInt(String key, int defalut) {
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences sp = mContext.getSharedPreferences(FLAG,
					Context.MODE_PRIVATE);
			defalut = sp.getInt(key, defalut);
		}
		return defalut;
	}
	public boolean getboolean(String key, boolean b) {
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences sp = mContext.getSharedPreferences(FLAG,
					Context.MODE_PRIVATE);
			b = sp.getBoolean(key, b);
		}
		return b;
	}
}
