// Stand-in for Tencent's X5 web engine (tbssdk): WebBackForwardList, the history of a WebView, read off the platform's list.
package com.tencent.smtt.sdk;

public class WebBackForwardList {
	private final android.webkit.WebBackForwardList list;

	WebBackForwardList(android.webkit.WebBackForwardList list) {
		this.list = list;
	}

	public int getCurrentIndex() {
		return list.getCurrentIndex();
	}
}
