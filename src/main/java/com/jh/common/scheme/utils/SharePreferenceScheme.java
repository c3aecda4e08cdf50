/*
 * Stores scheme-related values in a preferences file named "scheme" through one shared instance.
 * Account and page use fixed keys and default to an empty string. The my-organization message
 * count and clicked flag are kept per user by prefixing their keys with the last logged-in user
 * id.
 */
package com.jh.common.scheme.utils;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.persistence.file.PreferencesWrapper;

public class SharePreferenceScheme extends PreferencesWrapper {

	private static final String SCHEME = "scheme";
	public static final String ACCOUNT = "account";
	public static final String PAGE = "page";
	public static final String CLEAR = "clear";
	
	private static final String MYORGMSGLCIKED = "myorgmsgclicked";
	private static final String MYORGMSGCOUNT = "myorgmsgcount";

	private static SharePreferenceScheme mInstance;

	protected SharePreferenceScheme(String name, Context context) {
		super(name, context);
	}

	/**
	 * Creates the instance on the first call with that call's context. Later calls return it and
	 * ignore their context argument.
	 */
	public static SharePreferenceScheme getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SharePreferenceScheme(SCHEME, context);
		}
		return mInstance;
	}

	public void saveAccount(String account) {
		saveString(ACCOUNT, account);
	}

	public String getAccount() {
		return getString(ACCOUNT, "");
	}

	public void savePage(String page) {
		saveString(PAGE, page);
	}

	public String getPage() {
		return getString(PAGE, "");
	}
	
	//保存点击我的组织消息计数
	public void saveMyOrgCount(long count){
		// The key is the user id followed by the suffix, so each user gets a separate count, which
		// reads as 0 until saved.
		String userId = ILoginService.getIntance().getLastUserId();
		saveLong(userId + MYORGMSGCOUNT, count);
	}
	
	//获取点击我的组织消息计数
	public long getMyOrgCount(){
		String userId = ILoginService.getIntance().getLastUserId();
		return getLong(userId + MYORGMSGCOUNT, 0);
	}
		
	public void saveMyOrgClicked(boolean clickFlag){
		String userId = ILoginService.getIntance().getLastUserId();
		saveBoolean(userId + MYORGMSGLCIKED, clickFlag);
	}
	
	public boolean getMyOrgClicked(){
		String userId = ILoginService.getIntance().getLastUserId();
		return getBoolean(userId + MYORGMSGLCIKED, false);
	}
	
	public void removeKey(String key){
		remove(key);
		commit();
	}
}
