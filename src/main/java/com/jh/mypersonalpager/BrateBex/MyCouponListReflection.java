/*
 * Opens the user's coupon list in the in-app web view when a user is logged in, and the login
 * screen otherwise.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.webviewinterface.dto.JHWebViewData;

public class MyCouponListReflection {
	/**
	 * 进入优享列表
	 * @param cxt
	 */
	public void toMyCouponList(Context cxt){
			if(ILoginService.getIntance().isUserLogin()){

				// The path and query are appended directly to the configured COUPONAddress value,
				// so that value must already end where a path can begin.
				String url = AddressConfig.getInstance().getAddress("COUPONAddress")
						+ "CouponList/MyCoupon?SrcType=36&producttype=appcjzy&source=internal&type=tuwen&jhParams=[userId|appId|sessionId]&jhWebView=1";
				JHWebReflection.startJHWebview(cxt, new JHWebViewData(url, "我的优惠券"));
			}else{
				LoginActivity.startLogin(cxt);
			}
	}
}
