package com.jh.searchinterface.interfaces;

import android.content.Context;

/**
 * 搜索组件对外接口
 */
public interface ISearchInterface {

	public static final String InterfaceName = "ISearchInterface";

	/**
	 * 打开搜索页面
	 */
	public void StartSearchActivity(Context context);
}
