// Stand-in for AMap's 3D map SDK (its map is native code that does not load on this JVM): keeps markers, overlays and the camera, and tells listeners of changes; draws no map.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;
    private OnMapTouchListener mMapTouchListener;
    private OnCameraChangeListener mCameraChangeListener;
    private OnMyLocationChangeListener mMyLocationChangeListener;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;

    AMap(View view) {
        mView = view;
    }

    private int width() {
        return mView.getWidth() > 0 ? mView.getWidth() : mView.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return mView.getHeight() > 0 ? mView.getHeight() : mView.getResources().getDisplayMetrics().heightPixels;
    }

    public Projection getProjection() {
        return new Projection(mCamera, width(), height());
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, 0, callback);
    }

    /** The camera moves at once; listeners and the callback are told on the main thread. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        mCamera = update.apply(mCamera, width(), height());
        final CameraPosition position = mCamera;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCameraChangeListener != null) {
                    mCameraChangeListener.onCameraChange(position);
                    mCameraChangeListener.onCameraChangeFinish(position);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /** Metres per view pixel at the camera's centre. */
    public float getScalePerPixel() {
        return (float) (156543.03392 * Math.cos(Math.toRadians(mCamera.target.latitude)) / Math.pow(2, mCamera.zoom));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<Marker>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (MarkerOptions option : options) {
            markers.add(addMarker(option));
            if (option.getPosition() != null) {
                bounds.include(option.getPosition());
            }
        }
        if (moveToCenter && !markers.isEmpty()) {
            moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 0));
        }
        return markers;
    }

    /** For Marker: takes it off the map. */
    public void removeMarker(Marker marker) {
        mMarkers.remove(marker);
    }

    /** For Marker: draws it above the others. */
    public void bringToTop(Marker marker) {
        if (mMarkers.remove(marker)) {
            mMarkers.add(marker);
        }
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<Marker>(mMarkers);
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options);
    }

    public void clear() {
        mMarkers.clear();
    }

    public void clear(boolean keepMyLocationOverlay) {
        clear();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /**
     * The device's location comes from the LocationSource, which is started and stopped here;
     * without one, as the SDK's own positioning, from the platform's location providers.
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (mLocationSource == null) {
            devicePositioning(enabled);
            return;
        }
        if (enabled) {
            mLocationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (mMyLocationChangeListener != null) {
                        mMyLocationChangeListener.onMyLocationChange(location);
                    }
                }
            });
        } else {
            mLocationSource.deactivate();
        }
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    private android.location.LocationListener mDeviceListener;

    private void devicePositioning(boolean enabled) {
        android.location.LocationManager manager = (android.location.LocationManager)
                mView.getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            if (mDeviceListener != null) {
                manager.removeUpdates(mDeviceListener);
                mDeviceListener = null;
            }
            if (!enabled) {
                return;
            }
            mDeviceListener = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (mMyLocationChangeListener != null) {
                        mMyLocationChangeListener.onMyLocationChange(location);
                    }
                }
            };
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, 1000L, 0f, mDeviceListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // no location permission: no fixes, as on a phone
        }
    }

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mMyLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mMapTouchListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setMapType(int type) {
    }

    public void showMapText(boolean show) {
    }

    public void runOnDrawFrame() {
    }

    public void removecache() {
    }

    public void reloadMap() {
    }

    /** A picture of the map's view. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = null;
        if (mView.getWidth() > 0 && mView.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
            mView.draw(new Canvas(bitmap));
        }
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, bitmap != null ? 1 : 0);
    }

    /** For MapView: a touch on the map; a tap on a marker's point goes to the marker listener, else to the map. */
    boolean onTouch(MotionEvent event) {
        if (mMapTouchListener != null) {
            mMapTouchListener.onTouch(event);
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        Projection projection = getProjection();
        for (int i = mMarkers.size() - 1; i >= 0; i--) {
            Marker marker = mMarkers.get(i);
            if (marker.isVisible() && marker.getPosition() != null) {
                android.graphics.Point p = projection.toScreenLocation(marker.getPosition());
                if (Math.abs(p.x - event.getX()) < 40 && Math.abs(p.y - event.getY()) < 60) {
                    if (mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker)) {
                        return true;
                    }
                    break;
                }
            }
        }
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(projection.fromScreenLocation(
                    new android.graphics.Point((int) event.getX(), (int) event.getY())));
        }
        return true;
    }
}
