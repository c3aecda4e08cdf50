/*
 * Opens two login-gated pages in the in-app web view: each method asks the login service whether a
 * user is logged in and, if so, builds a URL and passes it with a page title to
 * JHWebReflection.startJHWebview; otherwise it starts the login screen instead.
 */
package com.jh.qgp.goodsmine.reflect;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.webviewinterface.dto.JHWebViewData;

public class GoToMyYiJieGold {
	public static void goToMyService(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			// The configured base address is joined to the relative path by plain concatenation,
			// so it must already end with a slash.
			String address = AddressConfig.getInstance().getAddress("BTPAddress");
 			String url = address + "Mobile/MyYJBDetails?jhParams=[userId|sessionId|appId]&jhWebView=1&needLogin=1&os=android";
			JHWebReflection.startJHWebview(context, new JHWebViewData(url, "我的易捷币"));
		}else {
			LoginActivity.startLogin(context);
		}
	}
	
	public static void goToHelpCenter(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			// Unlike goToMyService, this URL is a fixed literal and does not use the address
			// config.
			String url = "http://help.example/HMApp/ShareArticleList/Index?appId=YOUR_APP_ID&fId=1c286ae7-2acf-4b43-bc6b-9352a5f63b79&fname=%E5%B8%AE%E5%8A%A9%E4%B8%AD%E5%BF%83&source=share&exist=1&layoutstyles=0&jhWebView=1";
			JHWebReflection.startJHWebview(context, new JHWebViewData(url, "帮助中心"));
		}else {
			LoginActivity.startLogin(context);
		}
	}

}
