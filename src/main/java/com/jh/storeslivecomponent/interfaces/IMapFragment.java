/*
 * Map screen contract built on IViewCallBack. Four setters move the map to corner bounds, to a
 * center, or to both, and each takes an ICameraChangeFinish callback. setLiveMapInfo and
 * setErrorMsg deliver a store page or an error with a cache flag and an access time.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.locationcomponentinterface.dto.Location;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponentinterface.interfaces.ICameraChangeFinish;

import java.util.List;

public interface IMapFragment extends IViewCallBack {
    void setSearchAreaCenter(Location northEast,
                             Location southWest,
                             String lng,
                             String lat,
                             ICameraChangeFinish iCameraChangeFinish);

    void setAllArea(Location northEast,
                    Location southWest,
                    ICameraChangeFinish iCameraChangeFinish);

    void setSearchArea(Location northEast,
                       Location southWest,
                       ICameraChangeFinish iCameraChangeFinish);

    /**
     * Takes lat before lng, the reverse of setSearchAreaCenter, and both as strings.
     */
    void setAreaCenter(String lat,
                       String lng,
                       ICameraChangeFinish iCameraChangeFinish);

    /**
     * Carries the same paging values as IGetStoreMapCallBack success, plus a count.
     */
    void setLiveMapInfo(List<GetLiveMapListChildResNew> neardbyStoreList,
                        boolean isnegeDt, boolean hasprev, int totalnum,
                        int pagesize, int pageIndex, int tatalPage, int count, boolean fromCache, long accessTime);

    void setErrorMsg(String message, boolean fromCache, long accessTime);

}
