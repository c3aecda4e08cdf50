/*
 * Logs the user out when a page asks. It chooses between two logout paths depending on whether
 * Components.hasCPlus() reports true.
 */
package com.jh.jhwebview.oabusiness.oalogin;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.Components;
import com.jh.jhwebview.dto.IBusinessDeal;

public class LogoutControl implements IBusinessDeal{
	private Context context;
	private WebView view;
	
	public LogoutControl (WebView v){
		this.view = v;
	}
	@Override
	public void onStart(Activity activity,String strJson,String urlTag) {
		context = activity;
		boolean isCompoents = Components.hasCPlus();//是否C+
		if (isCompoents) {
			// On this path a single logout call with the extra arguments 2, true and "" is made,
			// and no login screen is started here.
			ILoginService.getIntance().logout(activity, 2, true, "");
		} else {
			// Otherwise the plain logout is followed by opening the login screen explicitly.
			ILoginService.getIntance().logout(activity);
			LoginActivity.startLogin(activity);
		}
	}


	@Override
	public void onBack() {
		

	}

	@Override
	public void onDestory() {
		

	}

}
