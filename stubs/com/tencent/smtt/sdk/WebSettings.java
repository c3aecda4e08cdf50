// Stand-in for Tencent's X5 web engine (tbssdk): WebSettings, handing on to android.webkit.WebSettings.
package com.tencent.smtt.sdk;

public class WebSettings {
	public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
	public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

	public enum LayoutAlgorithm {
		NORMAL(android.webkit.WebSettings.LayoutAlgorithm.NORMAL),
		SINGLE_COLUMN(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN),
		NARROW_COLUMNS(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		final android.webkit.WebSettings.LayoutAlgorithm platform;

		LayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm platform) {
			this.platform = platform;
		}
	}

	public enum PluginState {
		ON(android.webkit.WebSettings.PluginState.ON),
		ON_DEMAND(android.webkit.WebSettings.PluginState.ON_DEMAND),
		OFF(android.webkit.WebSettings.PluginState.OFF);

		final android.webkit.WebSettings.PluginState platform;

		PluginState(android.webkit.WebSettings.PluginState platform) {
			this.platform = platform;
		}
	}

	private final android.webkit.WebSettings settings;

	WebSettings(android.webkit.WebSettings settings) {
		this.settings = settings;
	}

	public void setLoadWithOverviewMode(boolean on) {
		settings.setLoadWithOverviewMode(on);
	}

	public void setDomStorageEnabled(boolean on) {
		settings.setDomStorageEnabled(on);
	}

	public void setAllowFileAccess(boolean on) {
		settings.setAllowFileAccess(on);
	}

	public void setSupportZoom(boolean on) {
		settings.setSupportZoom(on);
	}

	public void setBuiltInZoomControls(boolean on) {
		settings.setBuiltInZoomControls(on);
	}

	public void setUseWideViewPort(boolean on) {
		settings.setUseWideViewPort(on);
	}

	public void setSupportMultipleWindows(boolean on) {
		settings.setSupportMultipleWindows(on);
	}

	public void setCacheMode(int mode) {
		settings.setCacheMode(mode);
	}

	public void setJavaScriptEnabled(boolean on) {
		settings.setJavaScriptEnabled(on);
	}

	@SuppressWarnings("deprecation")
	public void setAppCacheEnabled(boolean on) {
		settings.setAppCacheEnabled(on);
	}

	@SuppressWarnings("deprecation")
	public void setAppCacheMaxSize(long size) {
		settings.setAppCacheMaxSize(size);
	}

	@SuppressWarnings("deprecation")
	public void setAppCachePath(String path) {
		settings.setAppCachePath(path);
	}

	@SuppressWarnings("deprecation")
	public void setDatabasePath(String path) {
		settings.setDatabasePath(path);
	}

	@SuppressWarnings("deprecation")
	public void setGeolocationDatabasePath(String path) {
		settings.setGeolocationDatabasePath(path);
	}

	public void setGeolocationEnabled(boolean on) {
		settings.setGeolocationEnabled(on);
	}

	@SuppressWarnings("deprecation")
	public void setSavePassword(boolean on) {
		settings.setSavePassword(on);
	}

	public void setTextZoom(int percent) {
		settings.setTextZoom(percent);
	}

	public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
		settings.setLayoutAlgorithm(algorithm == null ? null : algorithm.platform);
	}

	@SuppressWarnings("deprecation")
	public void setPluginState(PluginState state) {
		settings.setPluginState(state == null ? null : state.platform);
	}

	public String getUserAgentString() {
		return settings.getUserAgentString();
	}

	public void setUserAgentString(String userAgent) {
		settings.setUserAgentString(userAgent);
	}
}
