// Stand-in for AMap's navigation SDK (served only bundled with its native 3D map): a point handed to navigation.
package com.amap.api.navi.model;

import java.io.Serializable;

public class NaviLatLng implements Serializable {
    private final double mLatitude;
    private final double mLongitude;

    public NaviLatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
