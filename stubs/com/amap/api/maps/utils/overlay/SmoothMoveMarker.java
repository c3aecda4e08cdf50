// Stand-in for AMap's SmoothMoveMarker: a marker that walks along a line of points in a given time.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private final AMap mMap;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<LatLng> mPoints = new ArrayList<LatLng>();
    private BitmapDescriptor mDescriptor;
    private Marker mMarker;
    private long mTotalMs = 10000;
    private int mStep;

    public SmoothMoveMarker(AMap map) {
        mMap = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        mDescriptor = descriptor;
        if (mMarker != null) {
            mMarker.setIcon(descriptor);
        }
    }

    public void setPoints(List<LatLng> points) {
        mPoints.clear();
        mPoints.addAll(points);
        mStep = 0;
        if (!mPoints.isEmpty()) {
            getMarker().setPosition(mPoints.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        mTotalMs = seconds * 1000L;
    }

    public Marker getMarker() {
        if (mMarker == null) {
            mMarker = mMap.addMarker(new MarkerOptions().icon(mDescriptor)
                    .position(mPoints.isEmpty() ? null : mPoints.get(0)));
        }
        return mMarker;
    }

    /** Moves the marker from point to point, the time shared evenly between them. */
    public void startSmoothMove() {
        if (mPoints.size() < 2) {
            return;
        }
        final long stepMs = mTotalMs / (mPoints.size() - 1);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mStep + 1 < mPoints.size()) {
                    getMarker().setPosition(mPoints.get(++mStep));
                    mHandler.postDelayed(this, stepMs);
                }
            }
        }, stepMs);
    }
}
