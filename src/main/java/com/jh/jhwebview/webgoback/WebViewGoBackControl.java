package com.jh.jhwebview.webgoback;

import android.app.Activity;

import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.view.JHWebView;

/**
 * 网页调用 goBackToNativePage：回到本地页面
 */
public class WebViewGoBackControl implements IBusinessDeal {
	private JHWebView mView;

	public WebViewGoBackControl(JHWebView view) {
		this.mView = view;
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		mView.goBackToNativePage();
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}
}
