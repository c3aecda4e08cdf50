/*
 * Opens the recharge card page in the in-app web view for a logged-in user, and otherwise starts
 * the login screen.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 我的充值卡
 * 
 */
public class GoToMyYouKaCoupon{
	public void goToMyService(Context context){
		if (ILoginService.getIntance().isUserLogin()) {
			AddressConfig concfig = AddressConfig.getInstance();
			// Uses the YJBAddress host with the path appended directly and a jhParams list of
			// seven field names.
			String host = concfig.getAddress("YJBAddress");
			String url = host
					+ "Mobile/MyYouKaCoupon?jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&jhWebView=1&needLogin=1&os=android";
			JHWebReflection.startJHWebview(context, new JHWebViewData(url,
					"我的加油充值卡"));
		} else {
			LoginActivity.startLogin(context);
		}
	}
}
