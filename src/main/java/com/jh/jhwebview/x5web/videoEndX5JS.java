package com.jh.jhwebview.x5web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * x5 网页中视频播放结束时（js 对象 _VideoEnabledWebView）退出全屏
 */
public class videoEndX5JS {
	private VideoEnabledX5WebChromeClient chromeClient;

	public videoEndX5JS(VideoEnabledX5WebChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@JavascriptInterface
	public void notifyVideoEnd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (chromeClient != null) {
					chromeClient.onHideCustomView();
				}
			}
		});
	}
}
