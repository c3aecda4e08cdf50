// Stand-in for Tencent's X5 web engine (tbssdk): QbSdk, which never downloads or loads an X5 core.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.Map;

/**
 * No X5 core is ever fetched or loaded: initX5Environment reports at once that there is none, so
 * the app keeps using the platform's android.webkit web view.
 */
public class QbSdk {

	public interface PreInitCallback {
		void onCoreInitFinished();

		/** @param isX5Core true when the X5 core was loaded; this stand-in always says false */
		void onViewInitFinished(boolean isX5Core);
	}

	private QbSdk() {
	}

	/** Does nothing. */
	public static void initTbsSettings(Map<String, Object> settings) {
	}

	/** Does nothing: there is no core to download. */
	public static void setDownloadWithoutWifi(boolean allowed) {
	}

	/** Calls back at once with "no X5 core"; nothing is downloaded. */
	public static void initX5Environment(Context context, PreInitCallback callback) {
		if (callback != null) {
			callback.onViewInitFinished(false);
		}
	}
}
