package com.jh.jhwebview.impl;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.event.WebReceivedErrorEvent;
import com.jh.jhwebview.interfaces.IJHWebviewCallback;

/**
 * 网页回调的默认处理：加载出错时通知网页显示出错状态，其余不处理
 */
public class JHWebviewCallbackImpl implements IJHWebviewCallback {

	@Override
	public boolean addJavascriptInterface() {
		return false;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		EventControler.getDefault().post(new WebReceivedErrorEvent());
	}

	@Override
	public void onLoadResource(WebView webView, String url) {
	}

	@Override
	public void onReceivedTitle(WebView webView, String title) {
	}
}
