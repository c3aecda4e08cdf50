/*
 * Reports location and map events to the implementer using AMap LatLng and RegeocodeAddress types;
 * locationFailed is the only failure path.
 */
package com.jh.live.personals.callbacks;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.jh.live.bases.IBasePresenterCallback;

/**
 * 类名：ISelectStoreAddCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 */
public interface ISelectStoreAddCallback extends IBasePresenterCallback {

    /**
     * 设置城市获取成功
     */
    void locationSuccessed(String city);

    /**
     * Overloads locationSuccessed with a reverse-geocoded address instead of a city string.
     */
    void locationSuccessed(RegeocodeAddress res);

    void addMaker(LatLng latLng);

    /**
     * Takes two positions, the current one and a target, for moving the map view.
     */
    void moveToPosition(LatLng currentPosition, LatLng position);

    void canGoBack();

    void locationFailed(String msg, boolean isNetWork);
}
