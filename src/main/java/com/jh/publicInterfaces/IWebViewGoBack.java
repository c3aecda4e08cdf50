package com.jh.publicInterfaces;

/**
 * 页面能处理返回键时返回 true
 */
public interface IWebViewGoBack {

	public boolean isWebViewGoBack();
}
