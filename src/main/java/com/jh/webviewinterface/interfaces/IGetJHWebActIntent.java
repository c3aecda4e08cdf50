package com.jh.webviewinterface.interfaces;

import android.content.Context;
import android.content.Intent;

import com.jh.webviewinterface.dto.JHWebViewData;

public interface IGetJHWebActIntent {
	final static String InterfaceName = "IGetJHWebActIntent";

	/**
	 * 获取打开网页页面的 Intent
	 */
	Intent getJHWebActIntent(Context context, JHWebViewData passData, boolean newTask);
}
