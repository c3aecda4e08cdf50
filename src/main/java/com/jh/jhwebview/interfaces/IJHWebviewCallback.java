/*
 * Hooks a host supplies to a web view screen: redirect, page start and finish, load error,
 * resource load and title change, each given the WebView and its URL or title, plus a flag method
 * for adding a JavaScript interface.
 */
package com.jh.jhwebview.interfaces;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface IJHWebviewCallback {
	public boolean addJavascriptInterface();

	/** 路由重定向 */
	public boolean shouldOverrideUrlLoading(WebView view, String url);

	/** 开始加载 */
	public void onPageStarted(WebView view, String url, Bitmap favicon);

	/** 加载完成 */
	public void onPageFinished(WebView view, String url);

	/** 加载错误 */
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	/** 加载资源 */
	public void onLoadResource(WebView webView, String url);

	/** title修改 */
	public void onReceivedTitle(final WebView webView, final String title);
}
