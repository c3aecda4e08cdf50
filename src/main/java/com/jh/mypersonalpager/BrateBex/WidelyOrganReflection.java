/*
 * Opens the organization home page in the in-app web view. gotOrganization requires a network
 * connection first and then login. getOrganizationUrl builds the page URL from the
 * WidelyOrganizationWebAddress base, a hash route, and a query holding the app id, user id, user
 * name and user icon.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;
import android.net.Uri;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.net.NetworkUtils;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 进入广组织首页
 */
public class WidelyOrganReflection extends BaseReflection {

	/**
	 * 进入组织首页
	 * 
	 * @param context
	 */
	public void gotOrganization(Context context) {
		// The network is checked before login, so an offline user sees the long network-error
		// toast without any login check.
		if (NetworkUtils.isNetworkAvaliable(context)) {
			if (checkLogin(context)) {
				JHWebViewData hd = new JHWebViewData();
				hd.setUrl(getOrganizationUrl());
				JHWebReflection.startJHWebview(context, hd);
			}
		} else {
			BaseToastV.getInstance(context).showToastLong("网络异常");
		}
	}

	/**
	 * Public and static so the base address can be read without an instance.
	 */
	public static String getStoreBaseAddress() {
		return AddressConfig.getInstance().getAddress(
				"WidelyOrganizationWebAddress");
	}

	/**
	 * 获得组织首页
	 * 
	 * @return
	 */
	public static String getOrganizationUrl() {
		BasicUserInfo user = UserInfoController.getDefault().getBasicUserInfo();
		String userName = "";
		String userIcon = "";
		// With no BasicUserInfo, the name and icon stay empty strings, so the URL still builds,
		// with empty userName and userIcon values.
		if (user != null) {
			userName = user.getName();
			userIcon = user.getHeadIcon();
		}
		// The name and icon are encoded, so characters such as '&' or '#' do not corrupt the
		// query.
		String pames = "appId=" + AppSystem.getInstance().getAppId() + "&"
				+ "userId=" + ContextDTO.getCurrentUserId() + "&"
				+ "userName=" + Uri.encode(userName) + "&" + "userIcon=" + Uri.encode(userIcon)
				+ "&jhWebView=1&hideShare=1";

		// The query follows the #/myOrg fragment, so it belongs to the fragment handled by the
		// page itself. For example, a base B gives B +
		// "H5/#/myOrg?appId=…&jhWebView=1&hideShare=1".
		String Url = getStoreBaseAddress() + "H5/#/myOrg?" + pames;
		return Url;
	}

}
