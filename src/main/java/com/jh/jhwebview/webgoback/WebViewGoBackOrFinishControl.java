/*
 * Handles a page request by telling its JHWebView to go back or finish, ignoring the JSON and tag;
 * onBack and onDestory do nothing.
 */
package com.jh.jhwebview.webgoback;

import android.app.Activity;

import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.view.JHWebView;

public class WebViewGoBackOrFinishControl implements IBusinessDeal {
	private String TAG = getClass().getName();
	private JHWebView mView;

	public WebViewGoBackOrFinishControl(JHWebView mView) {
		this.mView = mView;
	}

	@Override
	public void onStart(Activity activity, String strJson, String urlTag) {
		mView.goBackOrFinish();
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}
}
