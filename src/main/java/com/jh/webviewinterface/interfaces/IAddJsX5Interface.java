/*
 * Hook that attaches JavaScript interfaces to a given X5 WebView.
 */
package com.jh.webviewinterface.interfaces;

import com.tencent.smtt.sdk.WebView;

public interface IAddJsX5Interface extends IJHWebViewInterface{
	void addJavascriptInterface(WebView webview);
}
