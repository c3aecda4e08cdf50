/*
 * Callback for paging a map search. It moves one page back or forward, takes the four corner
 * locations of the request area and a filter flag, shows a message and hides the soft keyboard.
 */
package com.jh.storeslivecomponentinterface.interfaces;

import com.jh.locationcomponentinterface.dto.Location;

public interface IReqParamsPointCallBack {
	/* 前一页 */
	public static final int PREVIOUS_PAGE = 0;
	/* 后一页 */
	public static final int NEXT_PAGE = 1;

	/**
	 * 
	 * @param direction
	 *            NEXT_PAGE、PREVIOUS_PAGE
	 */
	public void goAnotherPage(int direction);

	/**
	 * 设置当前请求点参数
	 */
	public void setReqParams(Location leftTopPoint,
			Location rightTopPoint,
			Location leftBottomPoint,
			Location rightBottomPoint, boolean isFilter);

	public void showMsg(String msg);

	public void hideSoftInputFromWindow();
}
