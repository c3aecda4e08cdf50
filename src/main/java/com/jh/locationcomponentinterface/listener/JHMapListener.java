package com.jh.locationcomponentinterface.listener;

/**
 * 地图界面回调
 */
public interface JHMapListener {
	/**
	 * 没有集成地图组件
	 */
	void onComponentNotExisted();
}
