/*
 * Serializable latitude and longitude pair held as doubles, used as the cached location inside
 * CacheAreaLocation and passed to IStartChangeAreaInterface.updateCacheLocation.
 */
package com.jh.liveinterface.dto;

import java.io.Serializable;

public class LocationDto implements Serializable{
    private double mCacheLat;
    private double mCacheLng;

    public double getmCacheLat() {
        return mCacheLat;
    }

    public void setmCacheLat(double mCacheLat) {
        this.mCacheLat = mCacheLat;
    }

    public double getmCacheLng() {
        return mCacheLng;
    }

    public void setmCacheLng(double mCacheLng) {
        this.mCacheLng = mCacheLng;
    }
}
