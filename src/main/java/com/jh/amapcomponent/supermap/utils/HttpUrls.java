/*
 * Builds service URLs from the base address configured under "PatrolCheckAddress"; a map icon URL
 * is that base followed by "ui/mapLogo/" and the business value.
 */
package com.jh.amapcomponent.supermap.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUrls {
    public static String getBaseAddress() {
        return AddressConfig.getInstance().getAddress("PatrolCheckAddress");
    }

    public static String getMapIcon(String business) {
        return getBaseAddress() + "ui/mapLogo/" + business;
    }
}
