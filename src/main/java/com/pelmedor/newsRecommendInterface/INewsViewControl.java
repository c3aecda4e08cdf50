/*
 * Drives refresh and load-more for a news list, each given a login string. setPartId supplies the
 * org, category, city code, URL, an int className and the INewsRecommendView, and the getters
 * report the last part id and times.
 */
package com.pelmedor.newsRecommendInterface;

import android.view.View;

import java.util.Date;

/**
 * 列表页下拉刷新加载更多控制类
 */
public interface INewsViewControl {

	/**
	 * 刷新
	 */
	public void refresh(String login);

	public void loadMore(String login);

	public void setPartId(String orgId, String catagoryId, String cityCode,
			String url, int className, INewsRecommendView newsListView);

	/**
	 * 获取最后一个partId
	 * 
	 */
	public String getLastPartId();

	/**
	 * 获取最后一条记录的时间
	 */
	public Date getLasttime();

	/**
	 * 获取最后的更新时间
	 * 
	 */
	public Date getModifytime();

	/**
	 * 设置列表控件和进度条控件
	 */
	public void setView(View ListView, View Progressbar);

}
