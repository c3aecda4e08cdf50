/*
 * Gathers static accessors for the current user id, the app id, the org id and a client type. The
 * org id is read from the orgId entry of the bundled appId.xml asset.
 */
package com.jh.patrol.net;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

public class ParamUtils {
	
	/**
	 * 获取当前登录用户ID
	 * 
	 * @return
	 */
	public static String getUserId() {
		return ContextDTO.getCurrentUserId();
	}
	
	/**
	 * 获取租户ID
	 * 
	 * @return
	 */
	public static String getAppId() {
		return AppSystem.getInstance().getAppId();
	}
	
	/**
	 * 获取当前客户ID
	 * 
	 * @return
	 */
	public static String getOrgId() {
		return AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
	}
	
	/**
	 * 获取ClientType
	 * 
	 * @return
	 */
	public static String getClientType() {
		// Returns the fixed value "1" on every call, whatever the device or user.
		return "1";
	}
}
