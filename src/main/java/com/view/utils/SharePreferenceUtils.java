/*
 * Wraps the preference file "NewsActive" as a lazily created singleton, storing the news-activity
 * list under one fixed key and news data under caller-given part ids.
 */
package com.view.utils;

import android.content.Context;

import com.jh.persistence.file.PreferencesWrapper;

public class SharePreferenceUtils extends PreferencesWrapper {

	/**
	 * Every saveNewsActive writes this single key, so each save overwrites the previous list.
	 */
	private String requstCode = "requstCode";
	private static final String NEWSACTIVE="NewsActive";
	private static SharePreferenceUtils mInstance = null;

	protected SharePreferenceUtils(String configName, Context context) {
		super(configName, context);
	}

	/**
	 * Only the context passed on the first call builds the instance; later contexts are ignored.
	 */
	public static SharePreferenceUtils getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SharePreferenceUtils(NEWSACTIVE,context);
		}
		return mInstance;
	}

	public void saveNewsActive(String newsActive) {
		saveString(requstCode, newsActive);
	}

	public String getNewsActive() {
		return getString(requstCode, "");
	}
	
	/**
	 * 保存新闻数据
	 * @param partid
	 * @param data
	 */
	public void saveNewsData(String partid,String data){
		
		saveString(partid, data);
	}

	/**
	 * 获得新闻数据
	 * @param partid
	 * @return
	 */
	public String getNewsData(String partid){
		
		return getString(partid,"");
		
	}
	
}
