/*
 * Responds to a web request by asking the hosting JHX5WebView to go back or finish. Neither the
 * JSON nor the url tag is used, so each request acts alike.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;

import com.jh.jhwebview.dto.IBusinessDeal;

public class X5WebViewGoBackOrFinishControl implements IBusinessDeal {

	private JHX5WebView mView;
	private String TAG = this.getClass().getName();

	public X5WebViewGoBackOrFinishControl(JHX5WebView view) {
		super();
		this.mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {

		mView.goBackOrFinish();
	}

	@Override
	public void onDestory() {

	}

	@Override
	public void onBack() {

	}

}
