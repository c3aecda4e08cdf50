/*
 * Hosts an AMap map view inside a fragment, turns lists of MapModel into markers, and tracks one
 * selected marker whose icon is swapped between unselected and selected views supplied by a
 * GetViewCallBack. Marker titles have the form flag@@position, and click, refresh and deselect
 * code all parse that position back out to ask the callback for a view. setMapData refreshes by
 * reusing markers whose flag part matches and removing the rest, addMapData appends, and
 * setThreadMapData runs the refresh in an AsyncTask while mIsRuning turns marker clicks into
 * no-ops. AMap touch, click and camera events are forwarded to optional listeners. The fragment
 * also draws circles and textured track lines with moving markers, and reverse-geocodes points
 * through one shared GeocodeSearch. getMapIconView should be called before data is set, or icons
 * come from BitmapDescriptorFactory.fromView(null).
 */
package com.jh.amapcomponent.mapgroup.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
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
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.mapgroup.impl.MapViewImpl;
import com.jh.amapcomponent.mapgroup.utils.GetLocationUtils;
import com.jh.amapcomponent.mapgroup.utils.MapUtils;
import com.jh.amapcomponent.utils.LocationUtils;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.location.LocationService;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * setMapConfig registers this fragment as the AMap marker-click, map-click, camera-change and
 * touch listener, and the initLocation overloads register it for location changes, so the matching
 * callbacks below only fire after those calls.
 */
public class PublicMapFragment extends Fragment implements AMap.OnMarkerClickListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, MapViewImpl , AMap.OnMyLocationChangeListener{
    private final String TAG = "mapdev";
    private boolean isSelfLocation = false;
    private GeocodeSearch geocoderSearch;

    private MapViewImpl.GetViewCallBack viewCallBack;
    private AMap.OnCameraChangeListener cameraChangeListener;
    private MapViewImpl.OnMapClickOutsideLisener onClickViewOutSide;
    private OnMapChangeFinish chageFinish;
    private AMap.OnMapTouchListener mOnTouchEventListener;
    public AMap.OnMyLocationChangeListener myLocationChangeListener;
    private OnLoadDataListener mOnLoadDataListener;
    private OnTouchDownListener mOnTouchDownListener;

    private View mapLayout;
    private AMap aMap;
    private MapView mapView;
    private MyLocationStyle myLocationStyle;
    public  Circle mCurrentCircle;
    /**
     * Screen coordinates of the last ACTION_DOWN, compared with the ACTION_UP position in onTouch
     * to tell a drag from a tap.
     */
    private float x;
    private float y;
    private List<Polyline> polylines;
    private List<SmoothMoveMarker> smoothMoveMarkers;
    /**
     * Checked on every pass of the marker-building loop in setMapDataState; when true the loop
     * stops and only the options built so far are placed.
     */
    boolean mIsDown = false;
    public boolean isClickSetIcon = false;
    /**
     * Markers on the map, kept in the order their @@ positions are assigned, so position-based
     * methods such as setMarkerClick, notifyItemChanged and removerMarker index into it directly.
     */
    private List<Marker> mapScreenMarkers = new ArrayList<>();
    /**
     * Model list last given to setMapData or built up by addMapData; after a first add it is the
     * caller's own list object, so addAll in later adds and clear in clearMapData change that list
     * too.
     */
    private List<MapModel> datas;
    /**
     * Marker currently shown with its selected icon, or null; onMarkerClick sets it and
     * onMapAllClick restores its icon and clears it.
     */
    private Marker mCurrentMarker;
    private MapListner mapListner;
    private GetLocationUtils getLocationUtils;
    private OnLocationCallback onLocationCallback;
    /**
     * Last position reported to onMyLocationChange, returned by getLoactionPoint(-1); both stay
     * 0.0 until the first location arrives.
     */
    private double selfLat;
    private double selfLng;
    /**
     * True while MyTask or FrushmarkerTask is working; onMarkerClick ignores every click during
     * that time.
     */
    private boolean mIsRuning = false;
    private MyTask mMyTask;
    private FrushmarkerTask mFrushmarkerTask;

    public PublicMapFragment() {
    }

    /**
     * Storing the listener here lets setMapConfig call onInitFinish during onCreateView;
     * setMapListener does the same but must run before the view is created to get that call.
     */
    public PublicMapFragment(MapListner mapListner){
        this.mapListner = mapListner;
    }

    public void setMapListener(MapListner mapListner){
        this.mapListner = mapListner;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same LOCATION_SEND broadcast is sent again from onDestroy, so receivers hear it both
        // when the view is built and when the fragment is destroyed.
        Intent intent = new Intent("com.jh.amapcomponent.LOCATION_SEND");
        getActivity().sendBroadcast(intent);
        // The layout is inflated and the MapView created only once per fragment instance; a later
        // onCreateView reuses the same view and map.
        if (mapLayout == null) {
            mapLayout = inflater.inflate(R.layout.fragment_public_map, null);
            mapView = (MapView) mapLayout.findViewById(R.id.mapview);
            mapView.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = mapView.getMap();
            }

        } else {
            // A view can have only one parent, so the cached layout is detached from its previous
            // container before it is returned again; Android would otherwise throw when the new
            // container adds it.
            if (mapLayout.getParent() != null) {
                ((ViewGroup) mapLayout.getParent()).removeView(mapLayout);
            }
        }
        // Track lists start empty on every view creation; drawLine fills them and clearTrack and
        // drawTrackAnim walk them.
        polylines = new ArrayList<>();
        smoothMoveMarkers = new ArrayList<>();

        // Drops cached map data, reloads and forces a frame before the listeners are attached, so
        // a reused map redraws from scratch.
        aMap.removecache();
        aMap.reloadMap();
        aMap.runOnDrawFrame();
        setMapConfig();
        return mapLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 获取地图屏幕缩略图
     */
    public void getMapScreenShot(AMap.OnMapScreenShotListener onMapScreenShotListener){
        // The screenshot is delivered to the given listener rather than returned, so this call
        // returns before the image exists.
        aMap.getMapScreenShot(onMapScreenShotListener);
    }

    /**
     * 设置地图的基本配置
     */
    private void setMapConfig() {
        // With tilt and rotate gestures off, users can only pan and pinch-zoom, which keeps the
        // map flat and north-up.
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setLogoBottomMargin(-50);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapTouchListener(this);
        aMap.showMapText(false);
        // onInitFinish fires on every onCreateView, not just the first, because setMapConfig runs
        // each time.
        if (mapListner != null) {
            mapListner.onInitFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView keeps its own rendering state and must receive each lifecycle call of its host;
        // onPause, onDestroy and onSaveInstanceState below forward the same way.
        mapView.onResume();
    }

    /**
     * 获取当前地图级别
     */
    public float getCurrentZoom() {
        return aMap.getCameraPosition().zoom;
    }

    /**
     * 设置当前地图级别
     */
    public void setCurrentZoom(float zoom) {
        // moveCamera jumps without animation and keeps the current centre.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    /**
     * 设置外部监听地图视角变化
     */
    public void setOncameraChangeLisener(AMap.OnCameraChangeListener cameraChangeListener) {
        this.cameraChangeListener = cameraChangeListener;
    }

    /**
     * Shows the location layer with a custom icon and a transparent accuracy circle, updating
     * every 2000 ms, and passes the hard-coded type 6 to myLocationType. Registering this fragment
     * as the listener is what keeps selfLat and selfLng current.
     */
    public void initLocation(){
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_location));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        myLocationStyle.myLocationType(6);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Same as initLocation() except that the caller picks the MyLocationStyle location type.
     */
    public void initLocation(int type){
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_location));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        myLocationStyle.myLocationType(type);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Adds control over whether the location icon is drawn at all; the location listener is
     * registered either way.
     */
    public void initLocation(int type, boolean isVisibilty){
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_location));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        myLocationStyle.showMyLocation(isVisibilty);
        myLocationStyle.myLocationType(type);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    public void setMapDismissLisener(){

    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        Intent intent = new Intent("com.jh.amapcomponent.LOCATION_SEND");
        // Fragment.onDestroy runs before the fragment is detached, so getActivity() is still
        // available for the broadcast here.
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Scales a new marker from 0 to full size over 500 ms at constant speed; setAnimation uses it
     * for each newly added marker but not for markers reused on refresh.
     */
    private void startGrowAnimation(Marker marker) {
        if (marker != null) {
            Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(500);
            marker.setAnimation(animation);
            marker.startAnimation();
        }
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Forwards continuous camera moves; end-of-move events reach both chageFinish and this
        // listener through onCameraChangeFinish.
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    /**
     * 设置地图移动结束事件
     */
    public void setOnCameraChangeFinish(OnMapChangeFinish chageFinish) {
        this.chageFinish = chageFinish;
    }

    public void addMapData(List<MapModel> model) {
        setMapDataState(true, model);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // chageFinish is notified before cameraChangeListener, so it sees the final position
        // first.
        if (chageFinish != null) {
            chageFinish.onMapChangeFinish(cameraPosition);
        }
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void setMapOutSideLisener(MapViewImpl.OnMapClickOutsideLisener lisener) {
        onClickViewOutSide = lisener;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map deselects with type 1; the tapped coordinate is not used.
        onMapAllClick(1);
    }

    /**
     * Deselects mCurrentMarker and reports the reason through type: 0 before data is rebuilt or
     * cleared, 1 from a map tap or a marker without a title, 2 when another marker is selected, 3
     * after a drag or before a refresh. It does nothing unless isClickSetIcon is true, and with
     * nothing selected it reports position -1.
     */
    public void onMapAllClick(int type) {
        try {
            if (isClickSetIcon) {
                if (mCurrentMarker == null) {
                    if (onClickViewOutSide != null) {
                        onClickViewOutSide.onClickViewOutSide(-1, type);
                    }
                } else {
                    // Titles come from setMarKerOptions or setAnimation as flag@@position; for
                    // example abc@@4 splits into abc and 4, and 4 is both the reported position
                    // and the index passed to getClickView.
                    String flag = mCurrentMarker.getTitle();
                    if (!TextUtils.isEmpty(flag)) {
                        String[] datas = flag.split("@@");
                        if (datas.length == 2) {
                            int position = Integer.valueOf(datas[1]);
                            if (onClickViewOutSide != null) {
                                onClickViewOutSide.onClickViewOutSide(position, type);
                            }
                            if (viewCallBack != null) {
                                // Passing false asks for the unselected icon. If the callback
                                // returns no view, the marker is removed from the map but stays in
                                // the list.
                                View localIcon = viewCallBack.getClickView(false, position);
                                if (localIcon != null) {
                                    mCurrentMarker.setIcon(BitmapDescriptorFactory.fromView(localIcon));
                                    aMap.runOnDrawFrame();
                                } else {
                                    // The marker stays in mapScreenMarkers, so later indices still
                                    // match the "@@" positions in the titles.
                                    mCurrentMarker.remove();
                                }
                            }
                        }
                    } else {
                        // A marker with an empty title has no position to restore, so it is taken
                        // off both the list and the map.
                        mapScreenMarkers.remove(mCurrentMarker);
                        mCurrentMarker.remove();
                    }
                    // Reached after any of the branches above, so a title that does not split into
                    // two parts still ends the selection but keeps its current icon.
                    mCurrentMarker = null;
                }
            }
        } catch (Exception e) {
            // Exceptions, such as a non-numeric position, are printed and swallowed so a bad title
            // cannot break the click handlers that call this.
            e.printStackTrace();
        }
    }

    /**
     * 屏幕滑动
     */
    public void setOnTouchEvent(boolean isRemoveMap, AMap.OnMapTouchListener event) {
        // With isRemoveMap true the given listener replaces this fragment on AMap, so onTouch here
        // stops running and drag detection and the OnTouchDownListener calls stop with it; with
        // false the listener is called first from onTouch and the fragment keeps its own handling.
        if (isRemoveMap) {
            aMap.setOnMapTouchListener(event);
        } else {
            mOnTouchEventListener = event;
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // The external listener sees every event before the fragment's own drag check.
        if (mOnTouchEventListener != null) {
            mOnTouchEventListener.onTouch(motionEvent);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            x = motionEvent.getX();
            y = motionEvent.getY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // A move above 15 px on either axis counts as a drag: down at (100, 200) and up at
            // (110, 220) differ by 20 on y, so the selection is cleared with type 3 and the
            // listener gets 2 before the usual 1.
            if (Math.abs(motionEvent.getX() - x) > 15 || Math.abs(motionEvent.getY()-y)>15) {
                onMapAllClick(3);
                if (mOnTouchDownListener != null){
                    mOnTouchDownListener.onTouch(2);
                }
            }
            // Every ACTION_UP reports type 1, after type 2 when it was a drag.
            if (mOnTouchDownListener != null){
                mOnTouchDownListener.onTouch(1);
            }
        }

    }

    public void setOnLoadDataListener(OnLoadDataListener mOnLoadDataListener){
        this.mOnLoadDataListener = mOnLoadDataListener;
    }

    public void setmOnTouchDownListener(OnTouchDownListener mOnTouchDownListener){
        this.mOnTouchDownListener = mOnTouchDownListener;
    }

    /**
     * Adds a circle of radius m metres around latLng; empty colour strings fall back to fixed
     * defaults, and strockWidth goes straight to the stroke width.
     */
    public Circle drawCircle(LatLng latLng,String fullColor,String strockColor,int strockWidth,int m){
        Circle circle;
        if (TextUtils.isEmpty(fullColor)){
            fullColor = "#4d44C0EE";
        }
        if (TextUtils.isEmpty(strockColor)){
            strockColor = "#302DB2FF";
        }
        try {
            circle = aMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(m)
                    .fillColor(Color.parseColor(fullColor))
                    .strokeColor(Color.parseColor(strockColor))
                    .strokeWidth(strockWidth));
        }catch (Exception e){
            // On any exception from the first attempt, the circle is added again with a fixed 1000
            // m radius and the same colours and width.
            circle = aMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(1000)
                    .fillColor(Color.parseColor(fullColor))
                    .strokeColor(Color.parseColor(strockColor))
                    .strokeWidth(strockWidth));
        }
        return circle;
    }

    /**
     * 设置是否需要是否改变点击cell的状态
     */
    public void setisClickSetIcon(boolean isClickSetIcon) {
        this.isClickSetIcon = isClickSetIcon;
    }

    /**
     * Selects the marker at position as if it had been tapped, passing through the same mIsRuning
     * gate; positions at or beyond the list size are ignored.
     */
    public void setMarkerClick(int position) {
        if (mapScreenMarkers != null) {
            if (position < mapScreenMarkers.size()) {
                onMarkerClick(mapScreenMarkers.get(position));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // While a background task is rebuilding or refreshing markers, clicks are swallowed; the
        // return of true below still marks them handled.
        if (!mIsRuning) {
            String flag = marker.getTitle();
            Object object = marker.getObject();
            // Markers with an attached object, which drawLine sets to self: or other: plus its
            // index, are reported through onPersonClick and leave the selection as it is.
            if (object != null) {
                if (viewCallBack != null) {
                    String result = object.toString();
                    viewCallBack.onPersonClick(result);
                }
            } else {
                if (flag == null) {
                    onMapAllClick(1);
                } else {
                    // Re-selection is skipped only in icon mode when the tapped marker's title
                    // equals the selected one, ignoring case; in list mode every tap passes, so
                    // tapping the same marker twice calls onClick twice.
                    if (mCurrentMarker == null || mCurrentMarker.getTitle() == null ||
                            !(isClickSetIcon && mCurrentMarker.getTitle().equalsIgnoreCase(marker.getTitle()))) {
                        // The previous marker gets its unselected icon back before this one
                        // becomes current.
                        onMapAllClick(2);
                        mCurrentMarker = marker;
                        if (!isClickSetIcon) {
                            if (!TextUtils.isEmpty(flag)) {
                                String[] datas = flag.split("@@");
                                try {
                                    if (viewCallBack != null) {
                                        // A title without @@ or with a non-numeric part throws
                                        // here, and the click is dropped without a callback.
                                        viewCallBack.onClick(Integer.valueOf(datas[1]));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // Raises the selected marker above overlapping ones before its
                            // selected view from getClickView(true, position) is swapped in.
                            marker.setToTop();
                            if (!TextUtils.isEmpty(flag)) {
                                String[] datas = flag.split("@@");
                                if (datas.length == 2) {
                                    try {
                                        int position = Integer.valueOf(datas[1]);
                                        if (viewCallBack != null) {
                                            marker.setIcon(BitmapDescriptorFactory.fromView(viewCallBack.getClickView(true, position)));
                                        } else {
                                            marker.setIcon(BitmapDescriptorFactory.fromView(null));
                                        }
                                        aMap.runOnDrawFrame();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returning true tells AMap the click is consumed, so its default marker handling does not
        // run.
        return true;
    }

    /**
     * Converts pixel coordinates in the map view to a LatLng with the current projection, so the
     * result changes with pan and zoom.
     */
    public LatLng transScreenPoint(int x, int y) {
        Point p = new Point(x, y);
        return aMap.getProjection().fromScreenLocation(p);
    }

    /**
     * Reverse-geocodes within 200 m. Codes other than success reach the caller
     * as text with isSucc false. A success whose result or address is null calls back nothing. The
     * shared GeocodeSearch has its listener replaced on each call, so overlapping requests all
     * report to the latest callback.
     */
    public void getAddress(LocationService.LatLng latLng, Context context, final OnAddress address) {
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(context);
        }
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null) {
                        if (result.getRegeocodeAddress() != null) {
                            final RegeocodeAddress regeoaddress = result.getRegeocodeAddress();
                            String add = regeoaddress.getFormatAddress();// 返回的是详细地址
                            address.onState(true, add);
                        }
                    }
                } else {
                    address.onState(false, "" + rCode);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }
    /**
     * Sends the same request as getAddress but delivers the whole RegeocodeAddress; any
     * non-success code gives false and null, and a success with no address calls back nothing. It
     * shares geocoderSearch with getAddress, so whichever of the two ran last owns the listener.
     */
    public void getAddressDesc(LocationService.LatLng latLng, Context context, final OnLocationCallback address) {
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(context);
        }
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null) {
                        if (result.getRegeocodeAddress() != null) {
                            final RegeocodeAddress regeoaddress = result.getRegeocodeAddress();
                            address.onState(true, regeoaddress);
                        }
                    }
                } else {
                    address.onState(false, null);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    public void setLocationBitmap(View v){
        // Only takes effect after one of the initLocation overloads has created myLocationStyle;
        // earlier calls return without change.
        if (v == null || aMap == null || myLocationStyle == null) return;
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(v));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 设置地图数据
     *
     * @param datas 数据
     */
    @Override
    public void setMapData(List<MapModel> datas) {
        // Replaces the marker set on the calling thread; setThreadMapData does the same inside
        // MyTask.
        setMapDataState(false, datas);
    }

    @Override
    public void setThreadMapData(List<MapModel> data) {
        // Any running MyTask is cancelled first, so only the newest list reports through
        // OnLoadDataListener; a cancelled AsyncTask goes to onCancelled instead of onPostExecute.
        if (mMyTask != null){
            mMyTask.cancel(true);
        }
        mMyTask = new MyTask(data);
        mMyTask.execute();
    }

    /**
     * 地图添加图标的内部实现
     *
     * @param isAdd  ，是否是新添数据
     * @param datas1 最新数据
     */
    private synchronized void setMapDataState(boolean isAdd, List<MapModel> datas1) {
        // Synchronized on the fragment, so two setMapDataState calls, whether direct or from
        // MyTask, cannot run at the same time.
        if (isAdd) {
            // 添加数据，则在原来的数据中添加新数据
            if (datas != null) {
                datas.addAll(datas1);
            } else {
                datas = datas1;
            }
        } else {
            // 不是添加数据，则表示为刷新数据的操作
            if (mCurrentMarker != null) {
                // A refresh first deselects with type 3, so the outside listener learns of the old
                // selection ending before any markers are removed.
                onMapAllClick(3);
            }
            datas = datas1;
        }
        List<MarkerOptions> optionsList = new ArrayList<>();
        try {
            if (datas != null) {
                if (datas.size() > 0) {
                    // Type 0 deselection runs for every non-empty list, on add and refresh alike.
                    onMapAllClick(0);
                    // When adding, only the new models become options: with 3 items held and 2
                    // added, datas has 5 and the loop starts at 3. On the first add datas is
                    // datas1 itself and the start is 0.
                    int startInde = isAdd ? datas.size() - datas1.size() : 0;
                    Log.e("mapwork", "setMapData--" + datas.size());
                    for (int i = startInde; i < datas.size(); i++) {
                        if (mIsDown) {
                            break;
                        }
                        MapModel storeInfo = datas.get(i);
                        if (storeInfo != null) {
                            // Latitude and longitude are parsed from strings; a bad value throws
                            // to the catch below, and no marker from this call is placed, since
                            // options reach the map only after the loop.
                            LatLng latLng = new LatLng(Double.parseDouble(storeInfo.getOrdinateLat()), Double.parseDouble(storeInfo.getOrdinateLon()));
                            // The data index i becomes the @@ position in the marker title.
                            MarkerOptions options = setMarKerOptions(storeInfo, latLng, i);
                            optionsList.add(options);
                        }
                    }
                    setAnimation(optionsList, isAdd);
                }
            }
        } catch (Exception e) {
            // Errors are logged, not rethrown, so callers get no signal that the markers were not
            // updated.
            Log.e("logCrash", "地图setMapData错误" + (e == null ? "--" : e.toString()));
        }
    }

    public void reFrushmarker(){
        // Locks mapScreenMarkers while each marker is reset to its unselected view from
        // getClickView(false, n), with n taken from its title; one marker failing, for example
        // with no viewCallBack set, skips only that marker.
        synchronized (mapScreenMarkers) {
            if (mapScreenMarkers != null && mapScreenMarkers.size() > 0) {
                for (Marker marker : mapScreenMarkers) {
                    if (marker != null) {
                        try {
                            String[] flags = marker.getTitle().split("@@");
                            marker.setIcon(BitmapDescriptorFactory.fromView(viewCallBack.getClickView(false, Integer.parseInt(flags[1]))));
                        } catch (Exception e) {
                        }
                    }
                }
                aMap.runOnDrawFrame();
            }

        }
    }

    /**
     * Runs reThreadFrushmarker in a FrushmarkerTask after cancelling any earlier one; the redraw
     * and the runOnDrawFrameSucc callback come in onPostExecute.
     */
    public void reFrushmarkerTask(){
        if (mFrushmarkerTask != null){
            mFrushmarkerTask.cancel(true);
        }
        mFrushmarkerTask = new FrushmarkerTask();
        mFrushmarkerTask.execute();
    }

    /**
     * Same icon reset as reFrushmarker but without forcing a frame, which
     * FrushmarkerTask.onPostExecute does afterwards.
     */
    public void reThreadFrushmarker(){
        try {
            synchronized (mapScreenMarkers) {
                if (mapScreenMarkers != null && mapScreenMarkers.size() > 0) {
                    for (Marker marker : mapScreenMarkers) {
                        if (marker != null) {
                            try {
                                String[] flags = marker.getTitle().split("@@");
                                marker.setIcon(BitmapDescriptorFactory.fromView(viewCallBack.getClickView(false, Integer.parseInt(flags[1]))));
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the marker at position to the given view directly, bypassing viewCallBack; positions
     * past the end are ignored.
     */
    public void reFrushmarker(int position, View view){
        if (mapScreenMarkers != null) {
            if (position < mapScreenMarkers.size()) {
                Marker marker = mapScreenMarkers.get(position);
                if (marker != null) {
                    try {
                        marker.setIcon(BitmapDescriptorFactory.fromView(view));
                        aMap.runOnDrawFrame();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    private MarkerOptions setMarKerOptions(MapModel storeInfo, LatLng latLng, int position) {
        String stringFlag = storeInfo.getflagId();
        if (stringFlag == null) {
            stringFlag = UUID.randomUUID().toString();
        }
        MarkerOptions options = new MarkerOptions().position(latLng)
                .title(stringFlag + "@@" + position);
        if (viewCallBack != null) {
            options.icon(BitmapDescriptorFactory.fromView((viewCallBack.getClickView(false, position))));
        } else {
            options.icon(BitmapDescriptorFactory.fromView(null));
        }
        // The point at half the icon width and three quarters of its height sits on the
        // coordinate.
        options.anchor(0.5f, 0.75f);
        return options;
    }

    /**
     * Adding appends new markers with a grow animation. Refreshing matches each option to an old
     * marker by the part before @@: a match is kept, retitled with its new index and moved to the
     * new list; an unmatched option gets a new animated marker; old markers left unmatched are
     * removed.
     */
    private void setAnimation(List<MarkerOptions> optionsList, boolean isAdd) {
        List<Marker> mapScreenMarkersCurrent = new ArrayList<>();
        if (isAdd) {
            if (optionsList != null) {
                if (optionsList.size() > 0) {
                    for (MarkerOptions markerOptions : optionsList) {
                        Marker flag = aMap.addMarker(markerOptions);
                        startGrowAnimation(flag);
                        mapScreenMarkersCurrent.add(flag);
                    }
                }
            }
            mapScreenMarkers.addAll(mapScreenMarkersCurrent);
        } else {
            // For old markers A@@0, B@@1, C@@2 and new flags B and D: B is kept and retitled B@@0,
            // D is added as D@@1, A and C are removed, and the list ends as [B, D].
            for (MarkerOptions markerOptions : optionsList) {
                boolean isSame = false;
                for (Marker marker1 : mapScreenMarkers) {
                    String newTitle = markerOptions.getTitle();
                    String oldTitle = marker1.getTitle();
                    if (!TextUtils.isEmpty(oldTitle) && !TextUtils.isEmpty(newTitle)) {
                        String newMarkerFlag = newTitle.split("@@")[0];
                        String oldMarkerFlag = oldTitle.split("@@")[0];
                        if (!TextUtils.isEmpty(newMarkerFlag) && !TextUtils.isEmpty(oldMarkerFlag)) {
                            if (newMarkerFlag.equals(oldMarkerFlag)) {
                                marker1.setTitle(newMarkerFlag + "@@" + mapScreenMarkersCurrent.size());
                                mapScreenMarkersCurrent.add(marker1);
                                // Taking the matched marker out of the old list stops a later
                                // option with the same flag from reusing it and keeps it out of
                                // the removal loop below.
                                mapScreenMarkers.remove(marker1);
                                isSame = true;
                                break;
                            }
                        }
                    }
                }
                if (!isSame) {
                    Marker flag = aMap.addMarker(markerOptions);
                    startGrowAnimation(flag);
                    mapScreenMarkersCurrent.add(flag);
                }
            }
            // Anything still in the old list had no match in the new data.
            for (Marker marker : mapScreenMarkers) {
                marker.remove();
            }
            mapScreenMarkers.clear();
            mapScreenMarkers.addAll(mapScreenMarkersCurrent);
        }
    }

    @Override
    public void setMapChange(List<LatLng> latLngs) {

    }

    @Override
    public void setMapChange(LatLng point, float latLngM) {
        if (aMap != null) {
            // latLngM is divided by 1000 before MapUtils.getLatLngBounds builds the bounds, so
            // 2000 becomes 2.0; the camera then animates to fit them with 50 px padding.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(MapUtils.getLatLngBounds(point, latLngM / 1000), 50));
        }
    }

    @Override
    public void setMapChange(LatLngBounds bounds, int padding) {
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        }
    }

    public LatLngBounds getLatLngBounds(){
        // Bounds of the part of the map now on screen, or null if the map was never created.
        return (aMap != null) ? aMap.getProjection().getVisibleRegion().latLngBounds : null;
    }

    @Override
    public void setMapSelfLocation() {
    }

    @Override
    public void setMapChangeLocation(LatLng positon) {
        if (positon != null) {
            aMap.getProjection().toScreenLocation(positon);
        }
    }

    @Override
    public void setMapBottomView(MapViewImpl.GetBottomView bottomView) {

    }


    @Override
    public void getMapIconView(MapViewImpl.GetViewCallBack viewCallBack, boolean isClickSetIcon) {
        this.viewCallBack = viewCallBack;
        this.isClickSetIcon = isClickSetIcon;
    }

    @Override
    public void removerMarker(int index) {
        // The marker leaves the map but stays in mapScreenMarkers, so the positions of the markers
        // after it do not shift; indices at or past the end are ignored.
        if (index < mapScreenMarkers.size()) {
            Marker marker = mapScreenMarkers.get(index);
            if (marker != null) {
                marker.remove();
                marker.destroy();
            }
        }
    }


    @Override
    public AreaDto getLoactionPoint(int type) {
        // type -1 gives the last own location and 0 the camera centre; for any other type the
        // AreaDto comes back with neither field set here.
        AreaDto obj = new AreaDto();
        if (type == -1) {
            obj.setLng(selfLng);
            obj.setLat(selfLat);
        } else if (type == 0) {
            LatLng point = aMap.getCameraPosition().target;
            obj.setLng(point.longitude);
            obj.setLat(point.latitude);
        }
        return obj;
    }

    @Override
    public void notifyItemChanged(int position) {
        if (mapScreenMarkers != null) {
            if (position < mapScreenMarkers.size()) {
                Marker marker = mapScreenMarkers.get(position);
                if (marker != null) {
                    if (viewCallBack != null) {
                        // Gives the marker at position its selected view from getClickView(true,
                        // position) without changing mCurrentMarker.
                        marker.setIcon(BitmapDescriptorFactory.fromView(viewCallBack.getClickView(true, position)));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromView(null));
                    }
                    aMap.runOnDrawFrame();
                }
            }
        }
    }

    @Override
    public void notifyDataChanged() {
        // Sets every marker to its selected view, indexing getClickView by list position rather
        // than by title.
        if (mapScreenMarkers != null && mapScreenMarkers.size() > 0) {
            int size = mapScreenMarkers.size();
            for (int i = 0; i < size; i++) {
                Marker marker = mapScreenMarkers.get(i);
                if (null != viewCallBack) {
                    if (marker != null) {
                        marker.setIcon(BitmapDescriptorFactory.fromView(viewCallBack.getClickView(true, i)));
                    }
                } else {
                    if (marker != null) {
                        marker.setIcon(BitmapDescriptorFactory.fromView(null));
                    }
                }
            }
            aMap.runOnDrawFrame();
        }
    }

    public void setMyLocationChangeListener(AMap.OnMyLocationChangeListener myLocationChangeListener) {
        this.myLocationChangeListener = myLocationChangeListener;
    }


    public void setMyLocationChangeListener(OnAddress address){
    }

    private OnAddress addressListner;


    @Override
    public void onMyLocationChange(Location location) {
        // Each new location updates selfLat and selfLng for getLoactionPoint(-1) before the
        // outside listener sees it.
        if (location != null) {
            selfLat = location.getLatitude();
            selfLng = location.getLongitude();
        }
        if (myLocationChangeListener != null){
            myLocationChangeListener.onMyLocationChange(location);
        }
        if (addressListner != null) {
            LocationService.LatLng mlatlng = new LocationService.LatLng(location.getLatitude(), location.getLongitude());
            getAddress(mlatlng, getActivity(), addressListner);
        }
    }

    public void checkLoactionPermission(LocationUtils.OnCheckPromiss callback){
        LocationUtils.checkLocationPermission(getActivity(),callback);
    }

    public void setOnLocationCallback(OnLocationCallback onLocationCallback){
        this.onLocationCallback = onLocationCallback;
    }



    public void clearMapData(){
        // Deselects with type 0 before the markers go, then empties both lists; aMap.clear(true)
        // removes the overlays while keeping the my-location layer.
        onMapAllClick(0);
        mapScreenMarkers.clear();
        if (datas != null){
            datas.clear();
        }
        aMap.clear(true);
    }

    /**
     * Brings each moving marker made by drawLine above the others and starts it along its path, so
     * it only has an effect after drawLine has filled smoothMoveMarkers.
     */
    public void drawTrackAnim(){
        for (int i = 0;i<smoothMoveMarkers.size();i++){
            SmoothMoveMarker smootMoveMarke = smoothMoveMarkers.get(i);
            smootMoveMarke.getMarker().setToTop();
            smootMoveMarke.startSmoothMove();
        }
    }

    public float getScalePerPixel(){
        // Returns 0 when there is no map, otherwise the ground distance per screen pixel at the
        // current zoom as AMap reports it.
        return (aMap != null) ? aMap.getScalePerPixel() : 0;
    }

    /**
     * For each index i, draws latlngs[i] as an 18-wide gradient line textured with resLine and
     * adds a SmoothMoveMarker with icon resPerson that moves along latlngs1[i] over time. latlngs1
     * needs at least as many entries as latlngs, each non-empty.
     */
    public void drawLine(List<List<LatLng>> latlngs,List<List<LatLng>> latlngs1,int resLine,int resPerson,int time,int index){
        for (int i = 0;i < latlngs.size();i++) {
            List<LatLng> points = latlngs.get(i);
            List<LatLng> persons = latlngs1.get(i);
            Polyline mPolyline = aMap.addPolyline(new PolylineOptions()
                    .setCustomTexture(BitmapDescriptorFactory
                            .fromResource(resLine))
                    .addAll(points)
                    .useGradient(true)
                    .width(18));
            polylines.add(mPolyline);
            SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
            // 设置滑动的图标
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(resPerson));
            // The first point is matched to the closest point on the person path, that slot is
            // overwritten with it, and only the part from there to the end is animated; persons
            // itself is changed by set, and subList is a view over it.
            LatLng drivePoint = persons.get(0);
            Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(persons, drivePoint);
            persons.set(pair.first, drivePoint);
            List<LatLng> subList = persons.subList(pair.first, persons.size());

            smoothMarker.setPoints(subList);
            smoothMarker.setTotalDuration(time);
            Marker marker = smoothMarker.getMarker();
            marker.setToTop();
            // The first path is tagged self and the rest other, all with the same index, and
            // onMarkerClick hands that string to onPersonClick.
            if (i == 0){
                marker.setObject("self:"+index);
            }else {
                marker.setObject("other:"+index);
            }
            smoothMoveMarkers.add(smoothMarker);
        }
    }

    /**
     * type 1 removes lines and moving markers, type 2 removes only lines, and the polylines list
     * is emptied for any type.
     */
    public void clearTrack(int type){
        if (polylines != null){
            if (type == 1 || type == 2) {
                for (int i = 0; i < polylines.size(); i++) {
                    polylines.get(i).remove();
                }
            }
        }
        if (smoothMoveMarkers != null){
            if (type == 1) {
                for (int i = 0; i < smoothMoveMarkers.size(); i++) {
                    smoothMoveMarkers.get(i).getMarker().remove();
                    smoothMoveMarkers.get(i).getMarker().destroy();
                }
                smoothMoveMarkers.clear();
            }
        }
        polylines.clear();
    }


    /**
     * Called from MyTask.onPostExecute once setThreadMapData has finished, not when the task was
     * cancelled.
     */
    public interface OnLoadDataListener{
        public void onLoadDataListenerSucc();
    }

    /**
     * Runs setMapDataState for one list through AsyncTask; doInBackground sets mIsRuning so marker
     * clicks are ignored until onPostExecute or onCancelled clears it.
     */
    private class MyTask extends AsyncTask<String,Integer,Boolean>{

        List<MapModel> mapModels;

        public MyTask(List<MapModel> mapModels) {
            this.mapModels = mapModels;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            mIsRuning = true;
            setMapDataState(false, mapModels);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            mIsRuning = false;
            if (mOnLoadDataListener != null){
                mOnLoadDataListener.onLoadDataListenerSucc();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsRuning = false;
        }
    }

    /**
     * Runs reThreadFrushmarker through AsyncTask, then forces a frame and calls runOnDrawFrameSucc
     * in onPostExecute; mIsRuning blocks marker clicks meanwhile.
     */
    private class FrushmarkerTask extends AsyncTask<String,Integer,Boolean>{

        @Override
        protected Boolean doInBackground(String... strings) {
            mIsRuning = true;
            reThreadFrushmarker();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            aMap.runOnDrawFrame();
            if (mOnTouchDownListener != null){
                mOnTouchDownListener.runOnDrawFrameSucc();
            }
            mIsRuning = false;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsRuning = false;
        }
    }

    public interface MapListner {
        /**
         * 地图加载完成
         */
        void onInitFinish();
    }

    public interface OnTouchDownListener{
        /**
         * @param type 1、up 2、move
         */
        void onTouch(int type);
        /**
         * Called after FrushmarkerTask has forced the map to redraw.
         */
        void runOnDrawFrameSucc();
    }

    public interface OnMapChangeFinish {

        void onMapChangeFinish(CameraPosition cameraPosition);
    }

    /**
     * Receives getAddress results: the formatted address on success, or the error code as text on
     * failure.
     */
    public interface OnAddress {
        void onState(boolean isSucc, String address);
    }

    /**
     * Receives getAddressDesc results: the full RegeocodeAddress on success, or null on failure.
     */
    public interface OnLocationCallback {
        void onState(boolean isSucc, RegeocodeAddress address);
    }
}
