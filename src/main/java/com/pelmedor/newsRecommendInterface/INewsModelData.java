package com.pelmedor.newsRecommendInterface;

import java.util.List;

/**
 * 新闻超市解析数据类
 */

public interface INewsModelData {

	/**
	 * 解析json数据
	 */
	public void parseJson(List<Integer> list, List<Object> o);
}
