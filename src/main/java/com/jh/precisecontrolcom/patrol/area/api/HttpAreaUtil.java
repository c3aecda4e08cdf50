/*
 * Builds the area-list endpoint from the configured base address for the PatrolCheckRipxAddress
 * key.
 */
package com.jh.precisecontrolcom.patrol.area.api;

import com.jh.common.app.application.AddressConfig;

public class HttpAreaUtil {
    public static String getStoreBaseAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckRipxAddress");
    }
    public static String getAreaParameter() {
        // The path is appended without a separator, so the configured base must end with a slash.
        return getStoreBaseAddress()+"api/UserManage/GetAreaInfoList";
    }

}
