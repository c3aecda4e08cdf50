package com.jh.qgp.utils;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Shows a goods page's web content (detail text and pictures) in a WebView.
 */
public class WebViewUtils {

	/**
	 * Turns on the script and storage that the goods pages use, fits the page to the view's width
	 * and loads the url.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public static void showWebView(WebView webView, String url) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.loadUrl(url);
	}
}
