package com.jh.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用网页的 WebViewClient：链接留在当前网页中打开，页面按需覆写
 */
public class JHWebViewClientImpl extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
