/*
 * Callback contract through which a web view reports a load error or a finished page load.
 */
package com.pelmedor.cordova.activity;

import android.webkit.WebView;

public interface IWebViewLoadResult {
	void onReceivedError(int errorCode, String description, String failingUrl);

	public void onPageFinishedLoading(WebView webview, String url);
}
