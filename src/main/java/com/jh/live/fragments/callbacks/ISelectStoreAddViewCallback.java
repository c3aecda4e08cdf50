/*
 * View callback for a map screen that picks a store address: it moves between two AMap
 * coordinates, adds a marker, allows going back, and reports location results.
 */
package com.jh.live.fragments.callbacks;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.jh.live.bases.IBaseViewCallback;

public interface ISelectStoreAddViewCallback extends IBaseViewCallback {
	void moveToPosition(LatLng farmarkerLatLng, LatLng newLatLng);
	void canGoBack();
	
	void addMaker(LatLng latlng);
	
	public void locationSuccessed(String address);
	public void locationFailed(String msg, boolean isNet);
	/**
	 * Overload of locationSuccessed that receives the reverse-geocoded address object instead of a
	 * plain address string.
	 */
	public void locationSuccessed(RegeocodeAddress fromLocation);
}
