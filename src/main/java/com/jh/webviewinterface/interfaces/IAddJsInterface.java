package com.jh.webviewinterface.interfaces;

import android.webkit.WebView;

/**
 * 向网页添加 js 接口对象
 */
public interface IAddJsInterface extends IJHWebViewInterface {
	void addJavascriptInterface(WebView webview);
}
