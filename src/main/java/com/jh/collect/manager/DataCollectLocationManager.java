package com.jh.collect.manager;

import com.jh.common.app.application.AppSystem;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

/**
 * The location that collected actions carry: the last fix of the location component, as
 * "longitude,latitude", "" before the first one. Each reRegisterLocationService asks for a fresh
 * fix; the listener is dropped once it has one.
 */
public class DataCollectLocationManager implements JHLocationListener {
	private static DataCollectLocationManager instance;
	private String locationInfo = "";

	public static synchronized DataCollectLocationManager getInstance() {
		if (instance == null) {
			instance = new DataCollectLocationManager();
		}
		return instance;
	}

	public String getLocationInfo() {
		return locationInfo;
	}

	public void reRegisterLocationService() {
		LocationService.getInstance().unregisterListener(this);
		LocationService.getInstance().registerListener(AppSystem.getInstance().getContext(), 0, this);
	}

	@Override
	public void onLocationChanged(LocationInfo location, boolean flag) {
		if (location != null) {
			locationInfo = location.getLongitude() + "," + location.getLatitude();
		}
		LocationService.getInstance().unregisterListener(this);
	}

	@Override
	public void onError(String errorCode, String errorInfo) {
		LocationService.getInstance().unregisterListener(this);
	}

	@Override
	public void onComponentNotExisted() {
	}
}
