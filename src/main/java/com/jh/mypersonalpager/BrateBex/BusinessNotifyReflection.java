/*
 * Opens two notification pages in the in-app web view, each only after login. Each page is a fixed
 * URL with the current account appended as the account query parameter.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.login.ILoginService;
import com.jh.webviewinterface.dto.JHWebViewData;

public class BusinessNotifyReflection extends BaseReflection {

	/**
	 * 企业通知 企业关注
	 * 
	 * @param context
	 */
	public void gotoFollowBusiness(Context context) {
		// Without login nothing opens, because checkLogin has already started the login screen.
		if (checkLogin(context)) {
			String url = "http://notify.service.example/tz-smile/android/business-followforjh.xhtml?jhWebView=1&hidjhnavigation=1";
			// The base URL already holds a query string, so the account is joined with & rather
			// than ?.
			url = url + "&account=" + ILoginService.getIntance().getAccount();
			JHWebReflection.startJHWebview(context, new JHWebViewData(url,
					"关注企业"));
		}
	}

	/**
	 * 企业通知 我的通知
	 * 
	 * @param context
	 */
	public void gotoMineNotify(Context context) {
		if (checkLogin(context)) {

			String url = "http://notify.service.example/tz-smile/android/earlywarnforjh.xhtml?jhWebView=1&hidjhnavigation=1";
			url = url + "&account=" + ILoginService.getIntance().getAccount();
			JHWebReflection.startJHWebview(context, new JHWebViewData(url,
					"通知"));

		}
	}
}
