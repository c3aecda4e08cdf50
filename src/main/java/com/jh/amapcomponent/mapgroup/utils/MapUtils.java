package com.jh.amapcomponent.mapgroup.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class MapUtils {

    /** The square of km kilometres on each side of center. */
    public static LatLngBounds getLatLngBounds(LatLng center, float km) {
        double dLat = km / 111.32;
        double dLng = km / (111.32 * Math.cos(Math.toRadians(center.latitude)));
        return new LatLngBounds(new LatLng(center.latitude - dLat, center.longitude - dLng),
                new LatLng(center.latitude + dLat, center.longitude + dLng));
    }
}
