/*
 * Opens the data collection page in the in-app web view when a user is logged in, and otherwise
 * starts the login screen. It does the login check itself instead of through BaseReflection.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 数据网址
 * 
 */
public class DataCollectReflection  {

	public void toDataCollect(Context context) {
		if (ILoginService.getIntance().isUserLogin()) {
			AddressConfig concfig = AddressConfig.getInstance();
			// The host comes from the IuFormAddress configuration key. The path has no leading
			// slash, so the host string supplies the separator.
			String host = concfig
					.getAddress("IuFormAddress");
			String url = host
					+ "demo/index?jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]&needLogin=1&jhWebView=1";
			JHWebReflection.startJHWebview(context,
					new JHWebViewData(url, "数据采集"));
		} else {
			LoginActivity.startLogin(context);
		}

	}

}
