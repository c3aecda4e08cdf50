/*
 * Opens the fixed user agreement page in the in-app web view. Unlike its sibling entries, it does
 * not require login.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.webviewinterface.dto.JHWebViewData;

public class GoToUserAgreement extends BaseReflection {

	/**
	 * 打开用户使用协议页面
	 * 
	 * */
	public void gotoUserAgreement(Context context) {
		String url = "http://store.platform.example/Businessenterhtml/ServiceContract_both.html";
		JHWebReflection.startJHWebview(context, new JHWebViewData(url,
				"用户使用协议"));

	}
}
