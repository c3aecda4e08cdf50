// Stand-in for AMap's 3D map SDK: a circle on the stand-in map.
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions mOptions;
    private boolean mRemoved;

    public Circle(CircleOptions options) {
        mOptions = options;
    }

    public LatLng getCenter() {
        return mOptions.center;
    }

    public void remove() {
        mRemoved = true;
    }
}
