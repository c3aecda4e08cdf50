/*
 * Exposes the content panel's views to code outside the fragment. VideoContentFragment returns its
 * list, comment bar, recommendation view and refresh view, and returns null for the focus view.
 */
package com.ixririo.videoplay.interfaces;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixririo.videoplay.widget.VideoCommendView;

public interface IGetVideoContentFragmentParams {
	/**
	 * 收藏或点赞后栏目视频只刷新列表
	 */
	public ListView getListView();

	/**
	 * 用于横屏时操作
	 */
	public VideoCommendView getVideoCommendView();

	/**
	 * 此view用于解决listview嵌套listview时自动加载的问题，此listview不在listviewfragemnt里边，这里初始化后要实现加载更多方式
	 */
	public View getVideoRecommendView();

	/**
	 * 返回时在取消事件中操作
	 */
	public View getRefreshView();

	/**
	 * 输入框有异常，如果不用，则调用此参数时返回null
	 */
	public EditText getFocusView();
}
