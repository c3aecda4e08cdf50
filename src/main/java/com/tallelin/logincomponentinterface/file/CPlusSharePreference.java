package com.tallelin.logincomponentinterface.file;

import android.content.Context;

import com.jh.persistence.file.PreferencesWrapper;

/**
 * C+登录组件保存的登录账号和加密后的密码
 */
public class CPlusSharePreference extends PreferencesWrapper {
	private static final String CPLUS_SP_NAME = "cplus_share_preference";
	private static final String LOGIN_ACCOUNT = "login_account";
	private static final String LOGIN_PASS_ENCRYPT = "login_pass_encrypt";
	private static CPlusSharePreference mInstance;

	protected CPlusSharePreference(String name, Context context) {
		super(name, context);
	}

	public static synchronized CPlusSharePreference getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new CPlusSharePreference(CPLUS_SP_NAME, context);
		}
		return mInstance;
	}

	public String getLoginAccount() {
		return getString(LOGIN_ACCOUNT, "");
	}

	public String getLoginPassEncrypt() {
		return getString(LOGIN_PASS_ENCRYPT, "");
	}
}
