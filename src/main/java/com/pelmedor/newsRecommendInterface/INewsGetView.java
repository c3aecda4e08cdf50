/*
 * Builds a list page view from a given Context and exposes its pull-to-refresh view; InterfaceName
 * holds the interface's own name as a string.
 */
package com.pelmedor.newsRecommendInterface;

import android.content.Context;
import android.view.View;

/**
 * 列表页控制类，不管是listview还是滑动框架，需要自己写对应的列表页。
 */
public interface INewsGetView {

	public static final String InterfaceName = "INewsGetView";

	/**
	 * 获取列表页，类似于view，呼叫该方可以获取对应的列表页
	 * 
	 * @return
	 */
	public View getView(Context context);

	public View getPullToRefreshView();
}
