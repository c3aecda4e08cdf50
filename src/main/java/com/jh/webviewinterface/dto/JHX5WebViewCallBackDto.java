/*
 * Bundles the X5 WebView that raised a callback with its URL and a tag, plus main and current URLs
 * set later through setters. It is the argument to the needDeal, onPageFinished and
 * shouldOverrideUrlLoading methods of the X5 handler interfaces.
 */
package com.jh.webviewinterface.dto;

import com.tencent.smtt.sdk.WebView;

/**
 * 
 *   网页调用了h5的回调dto
 */
public class JHX5WebViewCallBackDto {
	
	private WebView webview ;

	private String url;
	
	private String tag;
	
	public WebView getWebview() {
		return webview;
	}

	public void setWebview(WebView webview) {
		this.webview = webview;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	/**
	 * Only webview, url and tag are filled here; mainUrl and currentUrl stay null until their
	 * setters run.
	 */
	public JHX5WebViewCallBackDto(WebView webview , String url , String tag){
		this.webview = webview ;
		this.url = url ;
		this.tag = tag ;
	}

	/**
	 * 
	 *  标识
	 */
	private String mainUrl ;

	public String getMainUrl() {
		return mainUrl;
	}

	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

	/**
	 * 
	 *  标识
	 */
	private String currentUrl ;

	public String getCurrentUrl() {
		return currentUrl;
	}

	public void setCurrentUrl(String currentUrl) {
		this.currentUrl = currentUrl;
	}
}
