/*
 * Lazily created singleton that keeps one string under WP_CHACE in the private preferences file
 * "GetParameterManager_WP", using the context from AppSystem. GetParameterManager uses it to
 * persist and reload its JSON response.
 */
package com.jh.getparameter;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

public class SharedPreferencesWPUtil {

	private static SharedPreferencesWPUtil instance = null;
	private Context mContext;
	public static String GetParameterManager = "GetParameterManager_WP";
	public static String WP_CHACE = "WP_CHACE";

	private SharedPreferencesWPUtil() {
		mContext = AppSystem.getInstance().getContext();
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	public synchronized static SharedPreferencesWPUtil getInstance() {
		if (instance == null) {
			instance = new SharedPreferencesWPUtil();
		}
		return instance;
	}

	public void saveWpData(String picAdd) {
		SharedPreferences sp = mContext.getSharedPreferences(GetParameterManager,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(WP_CHACE, picAdd);
		// commit writes synchronously, so a following getWpData reads the new value.
		editor.commit();
	}

	public String getWpData() {
		SharedPreferences sp = mContext.getSharedPreferences(GetParameterManager,
				Context.MODE_PRIVATE);
		// Returns an empty string when nothing was saved, which getParameter treats as no stored
		// data.
		return sp.getString(WP_CHACE, "");

	}
	
}
