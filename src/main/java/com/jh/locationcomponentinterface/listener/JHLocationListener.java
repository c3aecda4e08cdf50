package com.jh.locationcomponentinterface.listener;

import com.jh.locationcomponentinterface.dto.LocationInfo;

/**
 * 定位结果回调
 */
public interface JHLocationListener {
	/**
	 * 定位成功
	 * @param locationInfo 定位信息
	 * @param flag 定位组件传回的标志（距离监听时为 true）
	 */
	void onLocationChanged(LocationInfo locationInfo, boolean flag);

	/**
	 * 定位失败
	 */
	void onError(String errorCode, String errorInfo);

	/**
	 * 没有集成定位组件
	 */
	void onComponentNotExisted();
}
