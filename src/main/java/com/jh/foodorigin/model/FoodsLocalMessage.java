/*
 * Keeps five string values in one private SharedPreferences file named "FoodsOriginManager",
 * behind a lazily created instance shared across the process. The values are a cached trace list,
 * a history list of scans, a self-check real name, a self-check signing user id, and a held
 * template. Each getter returns an empty string when its key has never been stored. Each setter
 * opens its own editor and commits synchronously. getInstance has to be called before any other
 * method.
 */
package com.jh.foodorigin.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 食品溯源 本地信息 SharedPreferences
 */
public class FoodsLocalMessage {

	public static SharedPreferences.Editor editor;
	/**
	 * Holds the single shared instance for the whole process once the first getInstance call has
	 * created it.
	 */
	private static FoodsLocalMessage sLoginManagerImpl;
	private Context mContext;
	private SharedPreferences mSharedPreferences;

	private FoodsLocalMessage(Context context) {
		mContext = context;
		// MODE_PRIVATE limits the file to the calling app, and every later read and write goes
		// through this one SharedPreferences object.
		mSharedPreferences = mContext.getSharedPreferences("FoodsOriginManager", Context.MODE_PRIVATE);
	}

	static public FoodsLocalMessage getInstance(Context context) {
		// Only the first call builds the instance, so the context given by later calls is ignored
		// and the first one is kept.
		if (sLoginManagerImpl == null) {
			sLoginManagerImpl = new FoodsLocalMessage(context);
		}
		return sLoginManagerImpl;
	}

	public SharedPreferences getSharedPreferences() {
		return mSharedPreferences;
	}

	/**
	 * 食品溯源列表数据（本地缓存）
	 */
	public String getFormatListLine() {
		String state = mSharedPreferences.getString("FoodsFormatList", "");
		return state;
	}

	public void setFormatListLine(String shopJson) {
		// This editor is local to the call and shadows the static field of the same name, which is
		// left untouched.
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("FoodsFormatList", shopJson);
		// commit writes to storage before returning, so a getter called right after it sees the
		// new value.
		editor.commit();
	}

	/**
	 * 食品溯源信息界面，历史扫码列表数据（本地缓存）
	 */
	public String getFormatHistoryListLine() {
		String state = mSharedPreferences.getString("FoodsFormatHistoryList", "");
		return state;
	}

	public void setFormatHistoryListLine(String shopJson) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("FoodsFormatHistoryList", shopJson);
		editor.commit();
	}

	/**
	 * 自检 真实姓名（本地缓存）
	 */
	public String getSelfTrueName() {
		String state = mSharedPreferences.getString("PatrolSelfTrueName", "");
		return state;
	}

	public void setSelfTrueName(String name) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolSelfTrueName", name);
		editor.commit();
	}

	/**
	 * 自检 签名信息(用户ID)（本地缓存）
	 */
	public String getSelfSignUserId() {
		String state = mSharedPreferences.getString("PatrolSelfSignUserId", "");
		return state;
	}

	/**
	 * Whatever string is passed, whatever the parameter name, is stored under
	 * "PatrolSelfSignUserId" and is what getSelfSignUserId returns.
	 */
	public void setSelfSignUserId(String signPath) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolSelfSignUserId", signPath);
		editor.commit();
	}

	/**
	 * 模板内容暂存本地
	 */
	public String getOldFormat() {
		String state = mSharedPreferences.getString("OldFormat", "");
		return state;
	}

	/**
	 * The value replaces any earlier template stored under "OldFormat"; only one is kept at a
	 * time.
	 */
	public void setOldFormat(String signPath) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("OldFormat", signPath);
		editor.commit();
	}
}
