package com.jh.amapcomponent.impl;

import android.support.v4.app.Fragment;

import com.jh.amapcomponent.view.LocationFragment;
import com.jh.amapcomponent.view.RouteFragment;
import com.jh.locationcomponentinterface.dto.LocationOption;
import com.jh.locationcomponentinterface.dto.NaviPlanOption;
import com.jh.locationcomponentinterface.dto.RoutePlanOption;
import com.jh.locationcomponentinterface.interfac.IMapInterface;

/**
 * The AMap component's map pages: a route between two points, the destination with the current
 * position, and the route for navigation ("WalkNavi" walks, any other type drives).
 */
public class MapInterfaceImpl implements IMapInterface {

	@Override
	public Fragment showRoutePlan(RoutePlanOption option) {
		return new RouteFragment(option, false, option.getDrivePolicy());
	}

	@Override
	public Fragment showNaviPlan(NaviPlanOption options) {
		return new RouteFragment(options, "WalkNavi".equals(options.getNaviType()), options.getPolicy());
	}

	@Override
	public Fragment showDesAndLoc(LocationOption locationOption) {
		return new LocationFragment(locationOption);
	}

	/**
	 * The map SDK here has no street view, so there is no page for it.
	 */
	@Override
	public Fragment showLiveMap() {
		return null;
	}

	/**
	 * None of these pages keeps a state of its own for the back key, so it may always close them.
	 */
	@Override
	public boolean getBackPressState() {
		return true;
	}
}
