/*
 * Store map model: setParamPoint takes the visible and search corner pairs, setSearchData takes a
 * raw response string, and getNetData reports through IGetStoreMapCallBack.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.locationcomponentinterface.dto.Location;

public interface IMapModel {
    void getNetData(int requestCode, IGetStoreMapCallBack iGetStoreMapCallBack);

    Location getSouthWest();

    Location getNorthEast();

    void setParamPoint(Location northEast, Location southWest, Location searchNorthEast, Location searchSouthWest);

    void setSearchData(String resp);
}
