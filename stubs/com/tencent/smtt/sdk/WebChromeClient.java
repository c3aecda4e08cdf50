// Stand-in for Tencent's X5 web engine (tbssdk): WebChromeClient, whose calls come from an android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;

/** Defaults match android.webkit.WebChromeClient; WebView hands the platform's calls on to this class. */
public class WebChromeClient {

	/** The platform's file chooser parameters, as X5 presents them. */
	public abstract static class FileChooserParams {
		public static final int MODE_OPEN = 0;
		public static final int MODE_OPEN_MULTIPLE = 1;
		public static final int MODE_SAVE = 3;

		public abstract int getMode();

		public abstract String[] getAcceptTypes();

		public abstract boolean isCaptureEnabled();

		public abstract CharSequence getTitle();

		public abstract String getFilenameHint();

		public abstract Intent createIntent();
	}

	public void onProgressChanged(WebView view, int newProgress) {
	}

	public void onReceivedTitle(WebView view, String title) {
	}

	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return false;
	}

	public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
		return false;
	}

	public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
		uploadFile.onReceiveValue(null);
	}

	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
			FileChooserParams fileChooserParams) {
		return false;
	}

	public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
	}

	public void onHideCustomView() {
	}

	public View getVideoLoadingProgressView() {
		return null;
	}
}
