/*
 * Small helpers keyed on app state: building the ads wall URL, checking whether the CPlus
 * component is absent, and testing the current app id against three fixed ids.
 */
package com.jh.utils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.component.Components;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;

/**
 * 商务工具类
 */

public class BusinessUtil {

	/**
	 * 广告墙url地址，登录时附带用户id和sessionId
	 */
	public static String getAdsWallUrl() {
		String baseurl = AddressConfig.getInstance().getAddress("BTPAddress");
		String url = "";

		String appId = AppSystem.getInstance().getAppId();

		// Logged-in users get userId and sessionId added; both branches use the same path and the
		// same changeOrg parameter, and every value is appended as it is, without URL encoding.
		if (ILoginService.getIntance().isUserLogin()) {
			String userId = ILoginService.getIntance().getLoginUserId();
			String sessionId = ContextDTO.getCurrentSessionId();
			url = baseurl + "SetMobile/Index?srcAppId=" + appId + "&userId="
					+ userId + "&sessionId=" + sessionId
					+ "&changeOrg=00000000-0000-0000-0000-000000000000";
		} else {
			url = baseurl + "SetMobile/Index?srcAppId=" + appId
					+ "&changeOrg=00000000-0000-0000-0000-000000000000";
		}

		return url;
	}


	/**
	 * 不包含CPlus组件时返回true
	 */
	public static boolean Tcontrol() {
		return !Components.hasComponent(CPlusConstants.CPLUS_COMPONENT_NAME);
	}


	/**
	 * 判断当前应用是否为指定的应用之一
	 */
	public static boolean isZSHPro() {
		// Each comparison re-reads the app id; the result is true only on an exact, case-sensitive
		// match with one of the three ids.
		return AppSystem.getInstance().getAppId().equals("APP_ID_PLACEHOLDER_1")
				|| AppSystem.getInstance().getAppId().equals("APP_ID_PLACEHOLDER_2")
				|| AppSystem.getInstance().getAppId().equals("APP_ID_PLACEHOLDER_3");
	}

}
