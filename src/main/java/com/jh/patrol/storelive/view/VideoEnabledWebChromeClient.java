package com.jh.patrol.storelive.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Plays the live H5 page's videos full screen: the page (nonVideoLayout) is hidden and the video
 * put in videoLayout.
 */
public class VideoEnabledWebChromeClient extends com.jh.jhwebview.webchromeclient.VideoEnabledWebChromeClient {

	public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView, View loadingView,
			VideoEnabledWebView webView) {
		super(activityNonVideoView, activityVideoView, loadingView, webView);
	}
}
