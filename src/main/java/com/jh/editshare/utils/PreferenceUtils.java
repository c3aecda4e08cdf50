/*
 * Stores a per-user "used before" flag in the "edit_share" preferences through a lazily created
 * single instance.
 */
package com.jh.editshare.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.persistence.file.PreferencesWrapper;

public class PreferenceUtils extends PreferencesWrapper {

	private static final String EDIT_SHARE = "edit_share"; // config file
	private static final String PREFIX_KEY = "es_prefix_";

	protected PreferenceUtils(String preference, Context context) {
		super(preference, context);
	}

	private static PreferenceUtils mInstance;

	public static PreferenceUtils getInstance(Context context) {
		// The instance is built with the context of the first caller; contexts passed on later
		// calls are ignored.
		if (mInstance == null) {
			mInstance = new PreferenceUtils(EDIT_SHARE, context);
		}

		return mInstance;
	}

	/**
	 * 设置已使用过应用
	 */
	public void setUsed(String userId) {
		// Keys are "es_prefix_" plus the user id; a null or empty id is ignored here and reads
		// back as false in getUsed.
		if (!TextUtils.isEmpty(userId)) {
			saveBoolean(PREFIX_KEY + userId, true);
		}
	}

	/**
	 * 是否使用过应用
	 */
	public boolean getUsed(String userId) {
		if (!TextUtils.isEmpty(userId)) {
			return getBoolean(PREFIX_KEY + userId, false);
		}

		return false;

	}
}
