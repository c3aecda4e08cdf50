package com.jh.publicInterfaces;

import android.content.Context;

import com.jh.common.login.callback.ICallBack;

/**
 * 启动路由页面判断之后的业务逻辑接口
 * 
 *
 */
public interface IAfterStartpageInterface {
	/**
	 * 启动判断之后的操作
	 * @param context
	 */
	public void startAfterStartpage(Context context,ICallBack<String> iStartBusinessCallBack);
}
