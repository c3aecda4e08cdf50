// Stand-in for Tencent's X5 web engine (tbssdk): WebResourceResponse, handed on as an android.webkit.WebResourceResponse.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse {
	private String mimeType;
	private String encoding;
	private InputStream data;

	public WebResourceResponse(String mimeType, String encoding, InputStream data) {
		this.mimeType = mimeType;
		this.encoding = encoding;
		this.data = data;
	}

	public String getMimeType() {
		return mimeType;
	}

	public String getEncoding() {
		return encoding;
	}

	public InputStream getData() {
		return data;
	}

	/** The platform response with the same mime type, encoding and data. */
	public android.webkit.WebResourceResponse toPlatform() {
		return new android.webkit.WebResourceResponse(mimeType, encoding, data);
	}
}
