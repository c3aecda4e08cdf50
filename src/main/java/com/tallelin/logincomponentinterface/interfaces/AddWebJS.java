/*
 * Keeps one shared WebView reference in a lazily created singleton. addWebViewToCpuls and
 * setWebView both store the reference, getWebView returns it, and cleanWebView leaves it
 * unchanged.
 */
package com.tallelin.logincomponentinterface.interfaces;

import android.webkit.WebView;

/**
 * 类描述：进主岗前webview添加接口类
 */
public class AddWebJS {

	private static AddWebJS instance;
	private WebView webView;

	private AddWebJS() {

	}

	public static synchronized AddWebJS getInstance() {
		if (instance == null) {
			instance = new AddWebJS();
		}
		return instance;
	}

	public void addWebViewToCpuls(WebView webView) {
		this.webView = webView;
	}

	public WebView getWebView () {
		return webView;
	}

	public void setWebView (WebView webView) {
		this.webView = webView;
	}

	public void cleanWebView(WebView webView) {

	}
}
