// Stand-in for Tencent's X5 web engine (tbssdk): WebViewClient, whose calls come from an android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/** Defaults match android.webkit.WebViewClient; WebView hands the platform's calls on to this class. */
public class WebViewClient {

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	public void onPageFinished(WebView view, String url) {
	}

	public void onLoadResource(WebView view, String url) {
	}

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}

	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		dontResend.sendToTarget();
	}

	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return null;
	}

	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		return shouldInterceptRequest(view, request.getUrl().toString());
	}

	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle extraData) {
		return shouldInterceptRequest(view, request);
	}
}
