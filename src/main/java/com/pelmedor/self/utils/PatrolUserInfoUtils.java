/*
 * Holds a static BasicUserInfo taken from UserInfoController. The first getInstance call runs
 * initUserInfo, which attaches an observer that reloads userInfo on CHANGEED and clears it on
 * CLEAR. getUserInfo reads the controller again on each call and calls initUserInfo only when the
 * read is null and no observer exists yet. getUserName returns an empty string when no info is
 * available.
 */
package com.pelmedor.self.utils;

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
			initUserInfo();
		}
		return baseUserInfoUtils;
	}

	/**
	 * 本地缓存数据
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
		userInfo = UserInfoController.getDefault().getBaseAndAttachObserver(
				basicUserinfoObserver);
		return userInfo;
	}
	
	/**
	 * Each call re-reads the controller; when that yields null, an observer is attached unless one
	 * already is.
	 */
	public static BasicUserInfo getUserInfo(){
		userInfo = UserInfoController.getDefault().getBasicUserInfo();
		// Once an observer exists, a null read is returned as it is and no second observer is
		// attached.
		if(userInfo == null && basicUserinfoObserver == null){
			userInfo = initUserInfo();
		}
		return userInfo;
	}
	
	public static String getUserName(){
		userInfo = getUserInfo();
		return userInfo == null ? "" : userInfo.getName();
	}
}
