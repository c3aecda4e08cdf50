/*
 * Handles a web request by calling goBackToNativePage on the hosting JHX5WebView. The request JSON
 * and url tag are not read, so every call acts the same.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;

import com.jh.jhwebview.dto.IBusinessDeal;

public class WebViewGoBackX5Control implements IBusinessDeal {

	private JHX5WebView mView;
	private String TAG = this.getClass().getName();

	public WebViewGoBackX5Control(JHX5WebView view) {
		super();
		this.mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {

		mView.goBackToNativePage();
	}

	@Override
	public void onDestory() {

	}

	@Override
	public void onBack() {

	}

}
