package com.jh.locationcomponentinterface.interfac;

import android.support.v4.app.Fragment;

import com.jh.locationcomponentinterface.dto.LocationOption;
import com.jh.locationcomponentinterface.dto.NaviPlanOption;
import com.jh.locationcomponentinterface.dto.RoutePlanOption;

/**
 * 地图、定位组件需实现的接口
 */

public interface IMapInterface {
	/**
	 * 接口名称
	 */
	public final static String InterfaceName = "IMapInterface";
	
	/**
	 * 路线规划
	 * @param option 路线规划参数
	 */
	public Fragment showRoutePlan(RoutePlanOption option);
	
	/**
	 * 导航
	 * @param options 导航参数
	 */
	public Fragment showNaviPlan(NaviPlanOption options);
	
	/**
	 * 显示目的地和当前位置
	 * @param locationOption 定位参数
	 */
	public Fragment showDesAndLoc(LocationOption locationOption);
	
	/**
	 * 查看实景
	 */
	public Fragment showLiveMap();
	
	/**
	 * 在地图界面点击返回键时，返回返回键的处理状态
	 */
	public boolean getBackPressState();
	
	
}
