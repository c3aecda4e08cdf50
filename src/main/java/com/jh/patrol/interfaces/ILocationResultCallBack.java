package com.jh.patrol.interfaces;

import com.jh.locationcomponentinterface.dto.LocationInfo;

/**
 * 定位结果
 */
public interface ILocationResultCallBack {
    void success(String address, LocationInfo locationInfo);

    void fail();

    void timeOut();
}
