package com.jh.location;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.jh.component.getImpl.ImplerControl;
import com.jh.locationcomponentinterface.constants.NameConstans;
import com.jh.locationcomponentinterface.dto.LocationOption;
import com.jh.locationcomponentinterface.dto.RoutePlanOption;
import com.jh.locationcomponentinterface.interfac.ILocationInterface;
import com.jh.locationcomponentinterface.interfac.IMapInterface;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.locationcomponentinterface.listener.JHMapListener;

/**
 * 定位和地图的入口：把请求交给集成的定位组件(高德优先，其次百度)和地图组件；没有组件时回调 onComponentNotExisted。
 */
public class LocationService {
	private static final LocationService instance = new LocationService();

	/**
	 * 经纬度(度)
	 */
	public static class LatLng {
		public final double latitude;
		public final double longitude;

		public LatLng(double latitude, double longitude) {
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}

	private LocationService() {
	}

	public static LocationService getInstance() {
		return instance;
	}

	private ILocationInterface getLocation() {
		Object impl = ImplerControl.getInstance().getImpl(NameConstans.AMAP_LOCATION_COMPONENT_NAME,
				ILocationInterface.InterfaceName, null);
		if (impl == null) {
			impl = ImplerControl.getInstance().getImpl(NameConstans.BD_LOCATION_COMPONENT_NAME,
					ILocationInterface.InterfaceName, null);
		}
		return impl instanceof ILocationInterface ? (ILocationInterface) impl : null;
	}

	private IMapInterface getMap() {
		Object impl = ImplerControl.getInstance().getImpl(NameConstans.AMAP_COMPONENT_NAME, IMapInterface.InterfaceName,
				null);
		return impl instanceof IMapInterface ? (IMapInterface) impl : null;
	}

	/**
	 * @param minDistance 最小距离(米)，交给定位组件
	 */
	public void registerListener(Context context, int minDistance, JHLocationListener listener) {
		ILocationInterface location = getLocation();
		if (location != null) {
			location.registerListener(context, minDistance, listener);
		} else if (listener != null) {
			listener.onComponentNotExisted();
		}
	}

	public void unregisterListener(JHLocationListener listener) {
		ILocationInterface location = getLocation();
		if (location != null) {
			location.unregisterListener(listener);
		}
	}

	/**
	 * 路线规划界面；没有地图组件时为 null
	 */
	public Fragment showRoutePlan(RoutePlanOption option, JHMapListener listener) {
		IMapInterface map = getMap();
		if (map == null) {
			listener.onComponentNotExisted();
			return null;
		}
		return map.showRoutePlan(option);
	}

	/**
	 * 显示目的地和当前位置的地图界面；没有地图组件时为 null
	 */
	public Fragment showDesAndLoc(LocationOption option, JHMapListener listener) {
		IMapInterface map = getMap();
		if (map == null) {
			listener.onComponentNotExisted();
			return null;
		}
		return map.showDesAndLoc(option);
	}

	/**
	 * 地图界面是否让返回键关闭页面；没有地图组件时总是关闭
	 */
	public boolean getBackPressState() {
		IMapInterface map = getMap();
		return map == null || map.getBackPressState();
	}
}
