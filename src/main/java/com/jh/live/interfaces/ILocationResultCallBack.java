/*
 * Reports a location lookup as failure, timeout, or success with LocationInfo.
 */
package com.jh.live.interfaces;

import com.jh.locationcomponentinterface.dto.LocationInfo;

public interface ILocationResultCallBack {
    void fail();

    void success(LocationInfo locationInfo);

    void timeOut();
}
