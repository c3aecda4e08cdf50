/*
 * Serializable holder that pairs a cached area with a cached latitude/longitude point and an alert
 * flag. It is the type returned by IStartChangeAreaInterface.getCacheAreaLocation.
 */
package com.jh.liveinterface.dto;

import java.io.Serializable;

public class CacheAreaLocation implements Serializable{
    private AreaDto mCacheArea;
    private LocationDto mCacheLocation;
    /**
     * Defaults to false, so an instance on which setmIsAlert was never called reports no alert.
     */
    private boolean mIsAlert = false;

    public AreaDto getmCacheArea() {
        return mCacheArea;
    }

    public void setmCacheArea(AreaDto mCacheArea) {
        this.mCacheArea = mCacheArea;
    }

    public LocationDto getmCacheLocation() {
        return mCacheLocation;
    }

    public void setmCacheLocation(LocationDto mCacheLocation) {
        this.mCacheLocation = mCacheLocation;
    }

    public boolean ismIsAlert() {
        return mIsAlert;
    }

    public void setmIsAlert(boolean mIsAlert) {
        this.mIsAlert = mIsAlert;
    }
}
