/*
 * Logs the user out at the web page's request. onStart posts an OnPagerGoBackEvent on the event
 * bus, then calls the login service's logout with the calling Activity; strJson and urlTag are
 * ignored.
 */
package com.jh.jhwebview.qgp.manager;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.templateinterface.event.OnPagerGoBackEvent;

/**
 * 该js 用于退出登录
 */
public class YJLogoutControl implements IBusinessDeal{

	private WebView view;
	private Context context;
	public YJLogoutControl(WebView view){
		this.view = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		this.context = context;
		EventControler.getDefault().post(new OnPagerGoBackEvent());
		ILoginService.getIntance().logout(context);
	}

	@Override
	public void onBack() {

	}

	@Override
	public void onDestory() {

	}
}
