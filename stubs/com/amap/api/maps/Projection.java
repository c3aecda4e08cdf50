// Stand-in for AMap's 3D map SDK: converts between map points and view pixels (Web Mercator, 256-pixel tiles).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
    }

    static double x(double longitude, double zoom) {
        return (longitude + 180) / 360 * 256 * Math.pow(2, zoom);
    }

    static double y(double latitude, double zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256 * Math.pow(2, zoom);
    }

    public Point toScreenLocation(LatLng point) {
        LatLng c = mCamera.target;
        return new Point((int) Math.round(x(point.longitude, mCamera.zoom) - x(c.longitude, mCamera.zoom) + mWidth / 2.0),
                (int) Math.round(y(point.latitude, mCamera.zoom) - y(c.latitude, mCamera.zoom) + mHeight / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = 256 * Math.pow(2, mCamera.zoom);
        double px = x(mCamera.target.longitude, mCamera.zoom) + point.x - mWidth / 2.0;
        double py = y(mCamera.target.latitude, mCamera.zoom) + point.y - mHeight / 2.0;
        double longitude = px / size * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / size))));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = fromScreenLocation(new Point(0, mHeight));
        LatLng nearRight = fromScreenLocation(new Point(mWidth, mHeight));
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(mWidth, 0));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
