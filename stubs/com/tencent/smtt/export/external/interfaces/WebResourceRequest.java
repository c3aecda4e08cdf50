// Stand-in for Tencent's X5 web engine (tbssdk): WebResourceRequest, a request seen by WebViewClient.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
	Uri getUrl();

	boolean isForMainFrame();

	boolean hasGesture();

	String getMethod();

	Map<String, String> getRequestHeaders();
}
