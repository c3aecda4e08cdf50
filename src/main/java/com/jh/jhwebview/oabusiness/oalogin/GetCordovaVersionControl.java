/*
 * Asks, over the shared event bus, for the Cordova version to be handed to page script. It posts
 * an OnGetCordovaVersionToJS event that carries the WebView given to the constructor.
 */
package com.jh.jhwebview.oabusiness.oalogin;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.templateinterface.event.OnGetCordovaVersionToJS;

public class GetCordovaVersionControl implements IBusinessDeal{
	private Context mContext;
	private WebView mView;
	
	public GetCordovaVersionControl(WebView webView) {
		mView = webView;
	}
	@Override
	public void onStart(Activity activity,String strJson,String urlTag) {
		mContext = activity;
		OnGetCordovaVersionToJS event = new OnGetCordovaVersionToJS();
		// The receiver gets the target WebView only from this field, so it must be set before
		// posting.
		event.mWebView = mView;
		EventControler.getDefault().post(event);
	}


	@Override
	public void onBack() {
		

	}

	@Override
	public void onDestory() {
		

	}
}
