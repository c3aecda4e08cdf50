/*
 * Location outcome: an address plus LocationInfo on success, with failure and timeout reported
 * separately.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.locationcomponentinterface.dto.LocationInfo;

public interface ILocationResultCallBack {
    void success(String address, LocationInfo locationInfo);
    void fail();
    void timeOut();
}
