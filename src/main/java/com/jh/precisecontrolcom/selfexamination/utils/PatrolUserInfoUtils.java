/*
 * Keeps the basic user info in static fields and keeps it current through a cache observer
 * registered with UserInfoController. getInstance registers the observer on first use. getUserInfo
 * rereads the controller on each call, and getUserName turns a missing record into an empty
 * string.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

/**
 * 基础用户信息
 */
public class PatrolUserInfoUtils {
	private static CacheObjectObserver basicUserinfoObserver = null;
	private static BasicUserInfo userInfo = null;
	private static PatrolUserInfoUtils baseUserInfoUtils;
	public static PatrolUserInfoUtils getInstance() {
		if (baseUserInfoUtils == null){
			baseUserInfoUtils = new PatrolUserInfoUtils();
			initUserInfo();
		}
		return baseUserInfoUtils;
	}

	/**
	 * Each call builds and attaches a new observer and replaces the stored reference; the observer
	 * refreshes userInfo on CHANGEED, clears it on CLEAR and ignores errors.
	 */
	public static BasicUserInfo initUserInfo() {
		basicUserinfoObserver = new CacheObjectObserver() {

			@Override
			public void update(CacheState cacheState) {
				if (cacheState == CacheState.CHANGEED) {
					userInfo = UserInfoController.getDefault()
							.getBasicUserInfo();

				} else if (cacheState == CacheState.CLEAR) {
					userInfo = null;
				}
			}
			@Override
			public void error(String error) {

			}
		};
		userInfo = UserInfoController.getDefault().getBaseAndAttachObserver(basicUserinfoObserver);
		return userInfo;

	}

	/**
	 * Reads from the controller first and falls back to attaching an observer only when that read
	 * returns null and no observer has been attached yet.
	 */
	public static BasicUserInfo getUserInfo() {
		userInfo = UserInfoController.getDefault().getBasicUserInfo();
			if (userInfo == null && basicUserinfoObserver == null)
			userInfo = initUserInfo();
		return userInfo;
	}

	public static String getUserName() {
		userInfo = getUserInfo();
		if (userInfo == null) {
			return "";
		}
		return userInfo.getName();
	}

}
