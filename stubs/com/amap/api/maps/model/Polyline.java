// Stand-in for AMap's 3D map SDK: a line on the stand-in map.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final PolylineOptions mOptions;
    private boolean mRemoved;

    public Polyline(PolylineOptions options) {
        mOptions = options;
    }

    public List<LatLng> getPoints() {
        return mOptions.points;
    }

    public void remove() {
        mRemoved = true;
    }
}
