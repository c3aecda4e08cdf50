// Stand-in for AMap's 3D map SDK: a marker on the stand-in map, which keeps its state and draws nothing.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private static int sNextId;

    private final AMap mMap;
    private final String mId = "Marker" + (sNextId++);
    private final MarkerOptions mOptions;
    private Object mObject;
    private boolean mVisible = true;
    private boolean mInfoWindowEnabled = true;
    private boolean mInfoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
    }

    public String getId() {
        return mId;
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    public LatLng getPosition() {
        return mOptions.position;
    }

    public void setPosition(LatLng position) {
        mOptions.position = position;
    }

    /** Puts the marker at a point of the map's view. */
    public void setPositionByPixels(int x, int y) {
        setPosition(mMap.getProjection().fromScreenLocation(new android.graphics.Point(x, y)));
    }

    public String getTitle() {
        return mOptions.title;
    }

    public void setTitle(String title) {
        mOptions.title = title;
    }

    public String getSnippet() {
        return mOptions.snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        mOptions.icon = icon;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void setToTop() {
        mMap.bringToTop(this);
    }

    public void setInfoWindowEnable(boolean enabled) {
        mInfoWindowEnabled = enabled;
        mInfoWindowShown &= enabled;
    }

    public void showInfoWindow() {
        mInfoWindowShown = mInfoWindowEnabled;
    }

    public void hideInfoWindow() {
        mInfoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public void setAnimation(Animation animation) {
    }

    public boolean startAnimation() {
        return false;
    }

    public void remove() {
        mMap.removeMarker(this);
    }

    public void destroy() {
        remove();
    }
}
