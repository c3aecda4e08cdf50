/*
 * Supplies the common request values: the current user id, the app id, an org id read from an XML
 * asset, and a client type that is always the constant "1".
 */
package com.jh.device.net.param;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

public class ParamUtils {

	public static String getUserId() {
		return ContextDTO.getCurrentUserId();
	}

	public static String getAppId() {
		return AppSystem.getInstance().getAppId();
	}

	public static String getOrgId() {
		return AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
	}

	public static String getClientType() {
		return "1";
	}
}
