package com.pelmedor.newsRecommendInterface;

/**
 * 每个列表页都具有公用的方法和实现。总结之后抽取接口，需要每个列表关联的方式。
 */

public interface INewsRecommendView {

	/**
	 * 支持下拉首次刷新和刷新之后的回调
	 */
	public void loadComplete(boolean hasNextPage);

	/*
	 * 刷新栏目列表的view，支持。设置图标，删除的图标的显示等
	 */
	public void refreshView();

	/*
	 * 首次进入栏目界面，初始化图标
	 */
	public void initViewComplete(boolean isouttime);

	/*
	 * 支持下拉更多 加载之后的回调
	 */
	public void refreshComplete(boolean hasNextPage, boolean isouttime);

}
