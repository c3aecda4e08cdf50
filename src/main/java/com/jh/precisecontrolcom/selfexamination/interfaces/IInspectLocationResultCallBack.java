/*
 * Receives one of three location outcomes: an address with its LocationInfo, a failure, or a
 * timeout.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

import com.jh.locationcomponentinterface.dto.LocationInfo;

public interface IInspectLocationResultCallBack {
    void success(String address, LocationInfo locationInfo);

    void fail();

    void timeOut();
}
