/*
 * Two web view entries that need login. Without a logged-in user, each opens the login screen
 * instead.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 我的易捷金
 * 
 */
public class GoToMyYiJieGold {
	/**
	 * 我的服务
	 * 
	 * @param context
	 */
	public void goToMyService(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			AddressConfig concfig = AddressConfig.getInstance();
			// The host comes from the BTPAddress key. The URL lists field names in jhParams, not
			// their values, and adds login and os flags.
			String host = concfig.getAddress("BTPAddress");
			String url = host
					+ "Mobile/MyYJBDetails?jhParams=[userId|sessionId|appId]&jhWebView=1&needLogin=1&os=android";
			JHWebReflection.startJHWebview(context, new JHWebViewData(url,
					"我的服务"));
		} else {
			LoginActivity.startLogin(context);
		}
	}

	/**
	 * 帮助中心
	 * 
	 * @param context
	 */
	public void goToHelpCenter(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			// This is a fixed article list URL whose fname is already percent-encoded, so no host
			// lookup is needed.
			final String url = "http://articles.platform.example/HMApp/ShareArticleList/Index?appId=HELP_CENTER_APP_ID_PLACEHOLDER&fId=1c286ae7-2acf-4b43-bc6b-9352a5f63b79&fname=%E5%B8%AE%E5%8A%A9%E4%B8%AD%E5%BF%83&source=share&exist=1&layoutstyles=0&jhWebView=1";
			JHWebReflection.startJHWebview(context, new JHWebViewData(url,
					"帮助中心"));
		} else {
			LoginActivity.startLogin(context);
		}
	}
}
