/*
 * Click handlers for the state view's no-data and no-network screens.
 */
package com.jh.supervisecom.interfaces;

/**
 * 网络异常情况下点击屏幕的事件
 */
public interface IOnStateViewRefresh {
	public abstract void refreshForNoData();
	public abstract void refreshForNoNetWork();
}
