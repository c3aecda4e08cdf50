/*
 * Opens the fuel card recharge page in the in-app web view when a user is logged in, and otherwise
 * starts the login screen.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 加油卡充值
 *
 */
public class GoToRefuelingCardPrepaid {
	/**
	 * 我的加油卡充值
	 * 
	 * @param context
	 */
	public void goToMyService(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			AddressConfig concfig = AddressConfig.getInstance();
			String host = concfig.getAddress("YJBAddress");
			// Built on the YJBAddress host under the Login path, with the same seven-name jhParams
			// list as the card pages.
			String url = host + "Login/OilCardRecharge?jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&jhWebView=1&needLogin=1&os=android";
			JHWebReflection.startJHWebview(context, new JHWebViewData(url,
					"加油卡充值"));
		} else {
			LoginActivity.startLogin(context);
		}
	}
}
