package com.jh.news.news.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.jh.view.JHWebViewClientImpl;

/**
 * 新闻正文的 WebView，可全屏播放网页视频（配 VideoEnabledWebChromeClient）
 */
public class VideoEnabledWebView extends WebView {

	public VideoEnabledWebView(Context context) {
		super(context);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setJHWebViewClient(JHWebViewClientImpl client) {
		setWebViewClient(client);
	}
}
