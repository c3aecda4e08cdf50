package com.jh.webviewinterface.dto;

import android.webkit.WebView;

/**
 * 网页回调给注册的操作类的数据
 */
public class JHWebViewCallBackDto {

	private WebView webview;

	private String url;

	private String tag;

	// 网页首页地址
	private String mainUrl;

	// 当前页面地址
	private String currentUrl;

	public JHWebViewCallBackDto(WebView webview, String url, String tag) {
		this.webview = webview;
		this.url = url;
		this.tag = tag;
	}

	public WebView getWebview() {
		return webview;
	}

	public String getUrl() {
		return url;
	}

	public String getTag() {
		return tag;
	}

	public String getMainUrl() {
		return mainUrl;
	}

	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

	public String getCurrentUrl() {
		return currentUrl;
	}

	public void setCurrentUrl(String currentUrl) {
		this.currentUrl = currentUrl;
	}
}
