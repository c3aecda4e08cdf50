package com.jh.webviewinterface.event;

/**
 * 刷新网页：reFreshHomePage 为 true 时回到首页，否则加载 url
 */
public class RefrshJHWebEvent {
	private String url;
	private boolean reFreshHomePage;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isReFreshHomePage() {
		return reFreshHomePage;
	}

	public void setReFreshHomePage(boolean reFreshHomePage) {
		this.reFreshHomePage = reFreshHomePage;
	}
}
