/*
 * Stores a few user strings in a private SharedPreferences file named "PatrolManager": a shop list
 * JSON, a signature path, a real name, a sign user id, and values under caller-chosen keys. One
 * instance is shared through getInstance. Each setter opens its own editor and commits at once.
 * Each getter returns "" when its key is absent.
 */
package com.jh.patrol.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PatrolLocalMessage {
	public static Editor editor;
	private static PatrolLocalMessage sLoginManagerImpl;
	private SharedPreferences mSharedPreferences;
	private Context mContext;

	private PatrolLocalMessage(Context context) {
		mContext = context;
		mSharedPreferences = mContext.getSharedPreferences("PatrolManager", Context.MODE_PRIVATE);
	}

	/**
	 * Keeps the Context from the first call for the life of the instance; contexts passed on later
	 * calls are ignored.
	 */
	public static PatrolLocalMessage getInstance(Context context) {
		if (sLoginManagerImpl == null) {
			sLoginManagerImpl = new PatrolLocalMessage(context);
		}
		return sLoginManagerImpl;
	}
	
	public SharedPreferences getSharedPreferences() {
		return mSharedPreferences;
	}

	public String getShopListLine() {
		return mSharedPreferences.getString("PatrolShopJsonList", "");
	}

	public void setShopListLine(String shopJson) {
		Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolShopJsonList", shopJson);
		// commit writes before it returns, and its boolean result is discarded here.
		editor.commit();
	}

	public String getSelfSignPath() {
		return mSharedPreferences.getString("PatrolSelfSignPath", "");
	}

	public void setSelfSignPath(String signPath) {
		Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolSelfSignPath", signPath);
		editor.commit();
	}
	public String getSelfTrueName() {
		return mSharedPreferences.getString("PatrolSelfTrueName", "");
	}
	public void setSelfTrueName(String trueName) {
		Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolSelfTrueName", trueName);
		editor.commit();
	}
	
	public String getSelfSignUserId() {
		return mSharedPreferences.getString("PatrolSelfSignUserId", "");
	}

	public void setSelfSignUserId(String signUserId) {
		Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolSelfSignUserId", signUserId);
		editor.commit();
	}

	/**
	 * The caller supplies the key, and it shares the file with the fixed keys. Passing
	 * "PatrolShopJsonList" would therefore read the shop list entry.
	 */
	public String getHistoryString(String historyStr) {
		return mSharedPreferences.getString(historyStr, "");
	}
	
	public void setHistoryString(String historyStr, String historyValue) {
		Editor editor = mSharedPreferences.edit();
		editor.putString(historyStr, historyValue);
		editor.commit();
	}
}
