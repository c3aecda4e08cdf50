// Stand-in for Tencent's X5 web engine (tbssdk): JsResult, the answer to a page's alert/confirm dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
	void confirm();

	void cancel();
}
