/*
 * Hooks a host supplies for com.tencent.smtt WebView page events: URL overrides, title, page start
 * and finish, resource loads and errors, plus a boolean flag for adding a JavaScript interface.
 */
package com.jh.jhwebview.x5web;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;

public interface IJHX5WebviewCallback {

	boolean addJavascriptInterface();

	boolean shouldOverrideUrlLoading(WebView view, String url);

	void onReceivedTitle(WebView view, String title);

	void onPageStarted(WebView view, String url, Bitmap favicon);

	void onLoadResource(WebView view, String url);

	void onPageFinished(WebView view, String url);

	void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
