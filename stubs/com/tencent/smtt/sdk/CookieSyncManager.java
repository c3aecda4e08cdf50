// Stand-in for Tencent's X5 web engine (tbssdk): CookieSyncManager, handing on to android.webkit.CookieManager.
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {
	private static CookieSyncManager instance;

	private CookieSyncManager() {
	}

	public static synchronized CookieSyncManager createInstance(Context context) {
		if (instance == null) {
			instance = new CookieSyncManager();
		}
		return instance;
	}

	public static synchronized CookieSyncManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
		}
		return instance;
	}

	/** Writes the platform's cookies to storage. */
	public void sync() {
		android.webkit.CookieManager.getInstance().flush();
	}
}
