/*
 * Event carrying the WebView whose JavaScript should receive the Cordova version.
 */
package com.jh.templateinterface.event;

import android.webkit.WebView;

/**
 * 向WebView中的JS传递Cordova版本的事件
 */
public class OnGetCordovaVersionToJS {
	public WebView mWebView;
}
