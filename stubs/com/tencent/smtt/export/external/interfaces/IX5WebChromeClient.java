// Stand-in for Tencent's X5 web engine (tbssdk): IX5WebChromeClient, kept only for its CustomViewCallback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

	/** Told when a full-screen (video) view is to be dismissed. */
	interface CustomViewCallback {
		void onCustomViewHidden();
	}
}
