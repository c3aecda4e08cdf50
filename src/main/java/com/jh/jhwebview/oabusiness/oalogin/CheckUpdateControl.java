/*
 * Starts the app's update check from a page request. It builds a CheckUpdateView and runs that
 * view's click listener, passing the WebView given to the constructor as the clicked view.
 */
package com.jh.jhwebview.oabusiness.oalogin;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.jh.common.about.view.CheckUpdateView;
import com.jh.jhwebview.dto.IBusinessDeal;

public class CheckUpdateControl implements IBusinessDeal{
	private Context context;
	private WebView mView;
	
	public CheckUpdateControl(WebView webView) {
		mView = webView;
	}
	@Override
	public void onStart(Activity activity,String strJson,String urlTag) {
		context = activity;
		//检查更新
		CheckUpdateView checkUpdateView = new CheckUpdateView(activity);
		// The listener is invoked directly, as a tap would be, without the view ever being added
		// to a layout.
		checkUpdateView.onClickListener.onClick(mView);
	}


	@Override
	public void onBack() {
		

	}

	@Override
	public void onDestory() {
		

	}
}
