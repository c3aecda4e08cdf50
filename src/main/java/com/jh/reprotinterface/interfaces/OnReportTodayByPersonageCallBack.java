/*
 * Callback that receives the current day's personal report records from
 * IReprotProblem.getTodayByPersonageData.
 */
package com.jh.reprotinterface.interfaces;

import com.jh.reprotinterface.data.GetTodayByPersonageData;

public interface OnReportTodayByPersonageCallBack {
	/**
	 * 获取个人当天上报的记录
	 *
	 * @param data
	 */
	void onReportGetTodayByPersonage(GetTodayByPersonageData data);
}
