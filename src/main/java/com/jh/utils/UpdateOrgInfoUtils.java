package com.jh.utils;

import android.content.Context;

/**
 * Per-user status code of the organisation sign-in, kept in the "update_org_info" preferences.
 */
public class UpdateOrgInfoUtils {

	private static final String PREFERENCES = "update_org_info";
	private static final String USER_STATUS_CODE = "userStatusCode_";

	private static final UpdateOrgInfoUtils instance = new UpdateOrgInfoUtils();

	public static UpdateOrgInfoUtils getInstance() {
		return instance;
	}

	public void setUserStatusCode(Context context, String userId, int code) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putInt(USER_STATUS_CODE + userId, code).apply();
	}
}
