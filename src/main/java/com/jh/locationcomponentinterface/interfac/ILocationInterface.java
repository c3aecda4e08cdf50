package com.jh.locationcomponentinterface.interfac;

import android.content.Context;

import com.jh.locationcomponentinterface.listener.JHLocationListener;

/**
 * 定位组件需实现的接口
 */
public interface ILocationInterface {
	/**
	 * 接口名称
	 */
	public final static String InterfaceName = "ILocationInterface";

	/**
	 * 注册定位监听
	 * @param minDistance 距离监听的最小距离(米)，0 用组件的默认值
	 */
	public void registerListener(Context context, int minDistance, JHLocationListener listener);

	public void unregisterListener(JHLocationListener listener);

	/**
	 * 注册距离监听：移动超过最小距离时才回调
	 */
	public void registerDistanceListener(Context context, int minDistance, JHLocationListener listener);

	public void unregisterDistanceListener();
}
