package com.jh.common.utils;

import android.content.Context;

/**
 * The C+ login's saved account and encrypted password (the login component's own file), which the
 * message service also clears at logout.
 */
public class CPlusSharePreference extends com.tallelin.logincomponentinterface.file.CPlusSharePreference {
	private static CPlusSharePreference mInstance;

	private CPlusSharePreference(Context context) {
		super("cplus_share_preference", context);
	}

	public static synchronized CPlusSharePreference getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new CPlusSharePreference(context.getApplicationContext());
		}
		return mInstance;
	}

	public void logoutClear() {
		clear();
	}
}
