/*
 * Declares a string setter for news data and a getter that returns it as an ANewsDTO.
 */
package com.pelmedor.newsRecommendInterface;

import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

/**
 * 新闻数据控制类
 */

public interface INewsDataControl {

	/**
	 * 设置新闻数据
	 */
	public void setData(String data);

	public ANewsDTO getData();
}
