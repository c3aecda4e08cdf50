package com.jh.newsinterface.interfaces;

import android.content.Context;
import android.view.View;

/**
 * 新闻资讯主活动接口
 * 
 */
public interface INewsActive {
	/**
	 * componentName
	 */
	public static final String INEWSACTIVE = "INewsActive";

	/**
	 * 默认初始化栏目
	 * 
	 * @param cxt
	 * @return
	 */
	public View getView(Context cxt);

	/**
	 * 初始化指定栏目Id
	 * 
	 * @param cxt
	 * @param columnId
	 * @return
	 */
	public View getView(Context cxt, String columnId);

}
