/*
 * Callback that receives the configuration response from IReprotProblem.getConfigData.
 */
package com.jh.reprotinterface.interfaces;

import com.jh.reprotinterface.data.GetConfigData;

public interface OnReportConfigCallBack {
	/**
	 * 获取配置数据方法回调
	 *
	 * @param data
	 */
	void onReportConfig(GetConfigData data);

}
