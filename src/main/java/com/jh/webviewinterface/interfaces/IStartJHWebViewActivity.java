package com.jh.webviewinterface.interfaces;

import android.content.Context;

import com.jh.webviewinterface.dto.JHWebViewData;

public interface IStartJHWebViewActivity {
	final static String InterfaceName = "IStartJHWebViewActivity";

	/**
	 * 打开网页页面
	 */
	void startJHWebViewActivity(Context context, JHWebViewData passData, boolean newTask);
}
