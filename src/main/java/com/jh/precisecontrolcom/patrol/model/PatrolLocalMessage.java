/*
 * Persists patrol values in the private SharedPreferences file "PatrolManager" behind one lazily
 * created instance. getInstance builds the object on its first call and returns that same object
 * afterwards. Each setter opens an editor, writes one string key and commits. Each getter reads
 * the key back with an empty-string default. The fixed keys hold the cached store list JSON and
 * the signer's path, true name and user id, while the history pair lets callers pick the key.
 */
package com.jh.precisecontrolcom.patrol.model;

import android.content.Context;
import android.content.SharedPreferences;

public class PatrolLocalMessage {

	public static SharedPreferences.Editor editor = null;
	private static PatrolLocalMessage sLoginManagerImpl = null;
	private Context mContext;
	private SharedPreferences mSharedPreferences = null;

	private PatrolLocalMessage(Context context) {
		mContext = context;
		mSharedPreferences = mContext.getSharedPreferences("PatrolManager",
				Context.MODE_PRIVATE);
	}

	/**
	 * Only the Context from the first call is used; later calls ignore their argument.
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

	/**
	 * 获取缓存的门店列表 JSON
	 *
	 * @return
	 */
	public String getShopListLine() {
		// Returns "" rather than null when nothing has been saved, so callers should test for
		// emptiness, not null.
		String state = mSharedPreferences
				.getString("PatrolShopJsonList", "");
		return state;
	}

	/**
	 * 保存门店列表 JSON
	 *
	 * @param pushStatus
	 */
	public void setShopListLine(String pushStatus) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolShopJsonList", pushStatus);
		// commit writes synchronously and returns a success boolean, which is discarded here.
		editor.commit();
	}

	public String getSelfSignPath() {
		String state = mSharedPreferences
				.getString("PatrolSelfSignPath", "");
		return state;
	}

	public void setSelfSignPath(String pushStatus) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolSelfSignPath", pushStatus);
		editor.commit();
	}

	public String getSelfTrueName() {
		String state = mSharedPreferences
				.getString("PatrolSelfTrueName", "");
		return state;
	}

	public void setSelfTrueName(String pushStatus) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolSelfTrueName", pushStatus);
		editor.commit();
	}


	public String getSelfSignUserId() {
		String state = mSharedPreferences
				.getString("PatrolSelfSignUserId", "");
		return state;
	}

	public void setSelfSignUserId(String pushStatus) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("PatrolSelfSignUserId", pushStatus);
		editor.commit();
	}



	/**
	 * historyStr is the preference key itself, so each distinct key keeps its own independent
	 * value in the same file.
	 */
	public String getHistoryString(String historyStr) {
		String state = mSharedPreferences
				.getString(historyStr, "");
		return state;
	}

	public void setHistoryString(String historyStr, String pushStatus) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(historyStr, pushStatus);
		editor.commit();
	}

}
