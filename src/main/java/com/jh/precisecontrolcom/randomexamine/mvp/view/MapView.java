/*
 * Callback contract for a map screen. Paired success and fail methods receive a parsed task,
 * map-list or patrol-detail response, or else a message.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.view;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPatrolDetail;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanMapList;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanTask;

public interface MapView {
    void ranTaskSuccess(RespRanTask result);
    void ranTaskFail(String msg);
    void ranMapListSuccess(RespRanMapList result);
    void ranMapListFail(String msg);
    void patrolDetailSuccess(RespPatrolDetail result);
    void PatrolDetailFail(String msg);
    /**
     * Location is the Android platform type, and LatLng is the AMap map coordinate.
     */
    void onMyLocationChange(Location location);
    void onDistrictCallBack(LatLng latLng);
}
