/*
 * Callbacks a host screen implements to show loaded published items, an empty state, paging end,
 * and delete results.
 */
package com.jh.news.mypublish.ui.interfaces;

import com.jh.news.news.model.PublishDto;

import java.util.List;

public interface IViewDeal {
	
	 // 显示数据
	void showData(List<PublishDto> sources, String total);
	// 显示没有更多数据
	void noMoreData(String total);
	// 显示没有数据
	void showNothing();
	// 显示删除成功
	void delSuccess(String msg);
	// 显示删除失败
	void delFail(String msg);

}
