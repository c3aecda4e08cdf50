/*
 * Describes one list row: getView creates its view, setData binds an ANewsDTO with a second value
 * of the caller's type T, and drawView renders from what setData stored, so it follows setData.
 */
package com.pelmedor.newsRecommendInterface;

import android.content.Context;
import android.view.View;

import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

public interface INewsListItem<T> {

	/**
	 * 获取列表项对应的view
	 */
	View getView(Context context);

	/**
	 * 
	 * 通过传入的data绑定对应的view，属性值
	 * 
	 */
	void setData(ANewsDTO data, T darac);

	/**
	 * 根据已设置的数据绘制view
	 */
	void drawView();
}
