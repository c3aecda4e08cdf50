/*
 * Caches the current user's basic info in static fields fed by the user-info controller.
 * getInstance registers a cache observer once; the observer refreshes the cache on change and
 * clears it on clear. getUserName returns the name or an empty string.
 */
package com.jh.patrol.util;

import com.jh.cache.CacheObjectObserver;
import com.jh.cache.CacheState;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

public class PatrolUserInfoUtils {
	private static PatrolUserInfoUtils baseUserInfoUtils;
	private static CacheObjectObserver basicUserinfoObserver = null;
	private static BasicUserInfo userInfo = null;
	public static PatrolUserInfoUtils getInstance(){
		if (baseUserInfoUtils == null) {
			baseUserInfoUtils = new PatrolUserInfoUtils();
			// The observer is registered here on first use, so it also receives later cache
			// changes.
			initUserInfo();
		}
		return baseUserInfoUtils;
	}
	/**
	 * 初始化用户信息
	 */
	public static BasicUserInfo initUserInfo() {
		basicUserinfoObserver = new CacheObjectObserver() {
			@Override
			public void update(CacheState cacheState) {

				if (cacheState == CacheState.CHANGEED) {
					// On change, the cache is refreshed by reading the controller again through
					// getUserInfo.
					userInfo = getInstance().getUserInfo();
				} else if (cacheState == CacheState.CLEAR) {
					userInfo = null;
				}
			}

			@Override
			public void error(String error) {
			}

		};
		userInfo = UserInfoController.getDefault()
				.getBaseAndAttachObserver(basicUserinfoObserver);
		return userInfo;
	}
	public static BasicUserInfo getUserInfo(){
		userInfo = UserInfoController.getDefault().getBasicUserInfo();
		// A null from the controller attaches the observer, which also fetches the info again;
		// only once, so observers do not pile up on the controller.
		if(userInfo == null && basicUserinfoObserver == null){
			userInfo = initUserInfo();
		}
		return userInfo;
	}
	public static String  getUserName(){
		userInfo = getUserInfo();
		if(userInfo == null){
			// An empty string stands in for a missing user, so callers need no null check.
			return "";
		}else{
			return userInfo.getName();
		}
		
	}
}
