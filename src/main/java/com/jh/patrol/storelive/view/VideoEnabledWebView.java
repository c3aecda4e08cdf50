package com.jh.patrol.storelive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The live H5 page's WebView; its videos go full screen through VideoEnabledWebChromeClient.
 */
public class VideoEnabledWebView extends WebView {

	public VideoEnabledWebView(Context context) {
		super(context);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
