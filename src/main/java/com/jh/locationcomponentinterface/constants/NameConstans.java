package com.jh.locationcomponentinterface.constants;

/**
 * 地图、定位组件名称
 */
public class NameConstans {
	// 高德地图组件
	public static final String AMAP_COMPONENT_NAME = "AMap";
	// 高德定位组件
	public static final String AMAP_LOCATION_COMPONENT_NAME = "AMapLocation";
	// 百度定位组件
	public static final String BD_LOCATION_COMPONENT_NAME = "BDMapLocation";
}
