/*
 * Shows patrolled stores as markers on an AMap map, switches between a main browsing mode and
 * search or scan modes, and reports the visible area and the selected store to an
 * IPatrolMapMarkerClickBack callback. In main mode, setStoreMapDate adds markers to
 * addMarkersQueue, and each camera stop sends the viewport bounds to the callback and redraws the
 * markers small below zoom 14.5 or normal at or above it. setSearchStoreMapDate and
 * setScanStoreMapDate hide those markers, keep their own in searchMarkers and pause viewport
 * reporting through the search and scanStore flags until showStoreMapDate or the scan camera count
 * resets them. A click or a scan rebuilds the chosen store as a big marker through setMarkUi,
 * tracked in current_marker and current_store. Location fixes from AMapLocationClient place a
 * position marker and then either recentre the camera or move only the marker.
 */
package com.jh.business.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.navi.model.NaviLatLng;
import com.jh.business.net.PatrolManagerContants;
import com.jh.patrol.activity.PatrolRestRouteShowActivity;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.interfaces.IPatrolMapMarkerClickBack;
import com.jh.patrol.model.PatrolStoreMap;
import com.jh.patrol.util.PatrolLimitQueue;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.patrol.view.PatrolInfoWindowAdapter;
import com.jh.patrol.view.PatrolMarkerBigView;
import com.jh.patrol.view.PatrolMarkerSmallView;
import com.jh.patrol.view.PatrolMarkerView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolMapFragment extends PatrolBaseFragment implements View.OnClickListener, AMap.OnMarkerClickListener
        , AMap.OnMapClickListener, AMap.OnCameraChangeListener, AMap.OnMapTouchListener, AMapLocationListener,
        LocationSource, AMap.CancelableCallback, PatrolLimitQueue.RemoveListener {

    boolean isDestroy = false;
    /**
     * True after onResume and cleared by onPause and by any map touch; onLocationChanged uses it
     * to decide whether a new fix also pans the camera.
     */
    boolean useMoveToLocationWithMapMode = true;// 是否进入模式时候改变
    private MapView patrolMapView;
    private AMap patrolAMap;
    private UiSettings uiSettings;
    private IPatrolMapMarkerClickBack mPatrolMapMarkerClickBack;
    private LinearLayout patrol_map_location;
    private Context mContext;
    private ImageView patrol_map_test;

    private HashMap<String, PatrolStoreMap> storeList = new HashMap<String, PatrolStoreMap>();
    private ArrayList<Marker> addMarkers1 = new ArrayList<Marker>();
    private ArrayList<Marker> addMarkersCopy1 = new ArrayList<Marker>();
    /**
     * Markers of search and scan mode, removed from the map whenever a new search, scan or main
     * data set arrives.
     */
    private ArrayList<Marker> searchMarkers = new ArrayList<Marker>();
    /**
     * Store ids already placed in main mode; setStoreMapDate checks it to skip duplicates and
     * shows its size as the store count. The three queues are only created by the two-argument
     * constructor.
     */
    PatrolLimitQueue<String> storeListQueue = null;
    /**
     * Markers of main mode. This fragment is passed to it as the PatrolLimitQueue.RemoveListener,
     * so removeListener below receives objects from it; the other two queues get null instead.
     */
    PatrolLimitQueue<Marker> addMarkersQueue = null;
    /**
     * Scratch copy used by checkAndChangeMarkerUi while every main marker is rebuilt for a new
     * zoom tier.
     */
    PatrolLimitQueue<Marker> addMarkersCopyQueue = null;

    private Map<String, Marker> mapMarkers = new HashMap<>();
    private LatLng locationLatLng = null;
    private String locationAddress = "";
    Projection projection;
    /**
     * Position marker, created on the first successful fix and moved on later fixes.
     */
    Marker locationMarker;
    /**
     * Set by the location button; the next fix then animates the camera to the user at zoom 16.
     */
    boolean animalMove = true;
    /**
     * Zoom of the last main-mode camera stop, starting at 16; compared with mapChangeUiZoom to
     * pick small markers (below 14.5) or normal ones.
     */
    private float mapZoom = 16f;
    private float mapChangeUiZoom = 14.5f;

    boolean search = false;
    boolean scanStore = false;
    /**
     * Counts camera stops since setScanStoreMapDate; scan mode ends once it exceeds
     * cameraCompareTimes, checked in onCameraChangeFinish.
     */
    int cameraChangeTimes = 0;
    int cameraCompareTimes = 0;
    /**
     * Camera target at the last camera stop, compared with a scanned store's position to see
     * whether the camera will move.
     */
    private LatLng nowScreenCenter = null;
    /**
     * Makes sure firstCenter is sent to the callback only for the first successful fix.
     */
    boolean firstCenter = false;
    /**
     * One callback reused by every follow animation in startMoveLocationAndMap; its target is
     * overwritten on each call.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();

    public PatrolMapFragment() {
    }

    /**
     * Only this constructor sets the context, the callback and the three queues, each created with
     * a limit of 200.
     */
    public PatrolMapFragment(Context mContext, IPatrolMapMarkerClickBack mPatrolMapMarkerClick) {
        this.mContext = mContext;
        this.mPatrolMapMarkerClickBack = mPatrolMapMarkerClick;
        storeListQueue = new PatrolLimitQueue<String>(null, 200);
        addMarkersQueue = new PatrolLimitQueue<Marker>(this, 200);
        addMarkersCopyQueue = new PatrolLimitQueue<Marker>(null, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patrolnew_amap, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /**
     * getMap is only called while patrolAMap is null, so the info window adapter is set once per
     * fragment instance; setMapConfig then registers the listeners and starts locating.
     */
    private void initView(View view, Bundle savedInstanceState) {
        patrol_map_location = (LinearLayout) view.findViewById(R.id.patrol_map_location);
        patrol_map_location.setOnClickListener(this);
        patrolMapView = (MapView) view.findViewById(R.id.patrol_map);
        patrolMapView.onCreate(savedInstanceState);
        if (patrolAMap == null) {
            patrolAMap = patrolMapView.getMap();
            patrolAMap.setInfoWindowAdapter(new PatrolInfoWindowAdapter(mContext));
        }
        patrolAMap.removecache();
        patrolAMap.reloadMap();
        patrolAMap.runOnDrawFrame();
        setMapConfig();
    }

    /**
     * Registers this fragment for marker, map, camera and touch events, which drive the rest of
     * the class, and ends by starting location.
     */
    private void setMapConfig() {
        uiSettings = patrolAMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);// 隐藏缩放按钮
        uiSettings.setTiltGesturesEnabled(false);// 屏蔽地图的倾斜手势
        uiSettings.setRotateGesturesEnabled(false);// 屏蔽地图的旋转手势
        patrolAMap.setOnMarkerClickListener(this);
        patrolAMap.setOnMapClickListener(this);
        patrolAMap.setOnCameraChangeListener(this);
        patrolAMap.setOnMapTouchListener(this);
        uiSettings.setZoomPosition(2);
        uiSettings.setScaleControlsEnabled(true);
        patrolAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        startMyLocation();
    }

    /**
     * 检索结果
     *
     * @param datas
     */
    public void setStoreMapDate(List<PatrolStoreMap> datas, TextView textView) {
        // Adds main-mode markers for stores whose ids are not yet in storeListQueue and shows the
        // queued total in textView. Clearing both mode flags lets the next camera stop resume
        // viewport reporting. Example: with ids A and B already queued, a list of A, B and C adds
        // only C's marker; an empty or null list only refreshes the text.
        search = false;
        scanStore = false;
        //清理掉搜索点
        for (Marker m : searchMarkers) {
            if (m != null) {
                m.remove();
            }
        }

        searchMarkers.clear();
        if (datas != null && datas.size() > 0) {
            try {
                ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
                for (int i = 0; i < datas.size(); i++) {
                    if (!storeListQueue.contains(datas.get(i).getId())) {
                        PatrolStoreMap storeInfo = datas.get(i);
                        // La/Lo are parsed as doubles. A store with a bad value is skipped and
                        // its id is not queued, so later stores are still added.
                        LatLng latLng;
                        try {
                            latLng = new LatLng(Double.parseDouble(storeInfo.getLa()), Double.parseDouble(storeInfo.getLo()));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            continue;
                        }
                        storeListQueue.offer(storeInfo.getId());
                        // Marker style follows the last camera zoom: small below 14.5, normal
                        // otherwise.
                        MarkerOptions options = setMainMarkerOptions(storeInfo, latLng);
                        markers.add(options);
                        if (patrolAMap != null) {
                            Marker mark = patrolAMap.addMarker(options);
                            // The store is attached to the marker so clicks and zoom rebuilds can
                            // recover it from the marker alone.
                            mark.setObject(storeInfo);
                            startGrowAnimation(mark);
                            addMarkersQueue.offer(mark);
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        textView.setText("共" + storeListQueue.size() + "家被巡查单位");
    }

    /**
     * Enters search mode: main markers are only hidden, old search markers are removed, and each
     * result gets a normal-size marker in searchMarkers. With at least one result the three main
     * queues are emptied and the camera fits all new markers with 40 pixels of padding. A parse
     * error in one result ends the loop there and keeps the markers added before it. With an empty
     * list only the hiding happens, and search stays true.
     */
    public void setSearchStoreMapDate(List<PatrolStoreMap> datas) {
        search = true;
        for (Marker m : addMarkersQueue) {
            if (m != null) {
                m.setVisible(false);
            }
        }

        for (Marker m : searchMarkers) {
            if (m != null) {
                m.remove();
            }
        }
        searchMarkers.clear();
        if (datas.size() > 0) {
            // Emptying storeListQueue lets a later setStoreMapDate add the same stores again.
            storeListQueue.clear();
            addMarkersQueue.clear();
            addMarkersCopyQueue.clear();
            if (datas != null && datas.size() > 0) {
                try {
                    ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
                    for (int i = 0; i < datas.size(); i++) {
                        PatrolStoreMap storeInfo = datas.get(i);
                        LatLng latLng = new LatLng(Double.parseDouble(storeInfo.getLa()), Double.parseDouble(storeInfo.getLo()));
                        MarkerOptions options = setMarkerOptions(storeInfo, latLng);
                        markers.add(options);
                        if (patrolAMap != null) {
                            Marker mark = patrolAMap.addMarker(options);
                            mark.setObject(storeInfo);
                            startGrowAnimation(mark);
                            searchMarkers.add(mark);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (int i = 0; i < searchMarkers.size(); i++) {
                b.include(searchMarkers.get(i).getPosition());
            }
            patrolAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 40));
        }
    }

    /**
     * Enters scan mode for the first store of the list only, then selects it through setMarkUi as
     * if it were clicked. cameraCompareTimes starts at 1, so the first two camera stops are only
     * counted and scan mode ends on the third; if the store lies within 1 metre of the current
     * screen centre it becomes -1 and scan mode ends on the first stop.
     */
    public void setScanStoreMapDate(List<PatrolStoreMap> datas) {
        cameraCompareTimes = 1;
        cameraChangeTimes = 0;
        Marker mark = null;
        scanStore = true;
        for (Marker m : addMarkersQueue) {
            if (m != null) {
                m.setVisible(false);
            }
        }

        for (Marker m : searchMarkers) {
            if (m != null) {
                m.remove();
            }
        }
        searchMarkers.clear();
        if (datas.size() > 0) {
            storeListQueue.clear();
            addMarkersQueue.clear();
            addMarkersCopyQueue.clear();
            if (datas != null && datas.size() > 0) {
                try {
                    ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
                    PatrolStoreMap storeInfo = datas.get(0);
                    LatLng latLng = new LatLng(Double.parseDouble(storeInfo.getLa()), Double.parseDouble(storeInfo.getLo()));
                    if (checkTwoLatLng(nowScreenCenter, latLng)) {
                        cameraCompareTimes = -1;
                    }
                    MarkerOptions options = setMarkerOptions(storeInfo, latLng);
                    markers.add(options);
                    if (patrolAMap != null) {
                        mark = patrolAMap.addMarker(options);
                        mark.setObject(storeInfo);
                        startGrowAnimation(mark);
                        searchMarkers.add(mark);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            LatLngBounds.Builder b = new LatLngBounds.Builder();
            for (int i = 0; i < searchMarkers.size(); i++) {
                b.include(searchMarkers.get(i).getPosition());
            }
            patrolAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 40));
            // mark stays null when parsing or adding failed, and then nothing is selected.
            if (mark != null) {
                mark.hideInfoWindow();
                MarkerOptions options = mark.getOptions();
                // When the previous selection has the same store id as the scanned store, its
                // details are shown once more before setMarkUi rebuilds the selection.
                if (!search) {
                    if (current_marker != null) {
                        if (current_marker.getOptions().getSnippet().equals(options.getSnippet())) {
                            mPatrolMapMarkerClickBack.showMapStoreInfo(current_store);
                        }
                    }
                }
                PatrolStoreMap store = (PatrolStoreMap) mark.getObject();
                setMarkUi(mark, store);
            }
        }
    }

    /**
     * Treats two points as one place when both are non-null and less than 1 metre apart by
     * AMapUtils distance; a null point gives false.
     */
    private boolean checkTwoLatLng(LatLng one, LatLng two) {
        if (one != null && two != null) {
            return AMapUtils.calculateLineDistance(one, two) < 1;
        } else {
            return false;
        }
    }

    //地图导航跳转定位地标
    public void centToTagMap(double lati,double longi) {
        // Moves the camera to the given point at zoom 16 without changing any mode flag or marker.
        LatLng latLng_tar = new LatLng(lati, longi);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng_tar).zoom(16)
                .build();
        patrolAMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }

    /**
     * Leaves search mode: the camera goes to the given point, or to the last fix when it is null,
     * at zoom 16, and the hidden main markers are shown again. If both points are null the camera
     * stays where it is; scanStore is not touched here.
     */
    public void showStoreMapDate(LatLng locationLatlng) {
        if (locationLatlng != null) {
            patrolAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(locationLatlng, 16f, 0, 0)), this);
        } else if (locationLatLng != null) {
            patrolAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(locationLatLng, 16f, 0, 0)), this);
        }
        search = false;
        for (Marker m : addMarkersQueue) {
            if (m != null) {
                m.setVisible(true);
            }
        }
    }

    /**
     * Chooses the main-mode style from mapZoom; e.g. at zoom 14 a store gets the small style
     * tagged "0", at zoom 16 the normal style tagged "1".
     */
    private MarkerOptions setMainMarkerOptions(PatrolStoreMap storeInfo, LatLng latLng) {
        return mapZoom < mapChangeUiZoom ? setMarkerSmallOptions(storeInfo, latLng) : setMarkerOptions(storeInfo, latLng);
    }

    /**
     * The marker view is drawn into a bitmap, and the snippet carries the store id that setMarkUi
     * and setScanStoreMapDate compare. The title serves as a size tag ("1" here, "0" small, "2"
     * big) that checkAndChangeMarkerUi reads.
     */
    private MarkerOptions setMarkerOptions(PatrolStoreMap storeInfo, LatLng latLng) {
        PatrolMarkerView patrolMarkerView = new PatrolMarkerView(mContext);
        patrolMarkerView.setMarkerIconColor(storeInfo.getC());
        patrolMarkerView.setMarkerNum(storeInfo.getT().equals("0") ? "" : ("" + storeInfo.getT()));
        MarkerOptions options = new MarkerOptions().position(latLng).snippet(storeInfo.getId())
                .icon(BitmapDescriptorFactory.fromBitmap(PatrolViewUtil.convertViewToBitmap(patrolMarkerView)));
        options.zIndex(-1);
        options.title("1");
        return options;
    }

    private MarkerOptions setMarkerSmallOptions(PatrolStoreMap storeInfo, LatLng latLng) {
        PatrolMarkerSmallView patrolMarkerView = new PatrolMarkerSmallView(mContext);
        patrolMarkerView.setMarkerIconColor(storeInfo.getC());
        MarkerOptions options = new MarkerOptions().position(latLng).snippet(storeInfo.getId())
                .icon(BitmapDescriptorFactory.fromBitmap(PatrolViewUtil.convertViewToBitmap(patrolMarkerView)));
        options.zIndex(-1);
        options.title("0");
        return options;
    }

    private MarkerOptions setMarkerBigOptions(PatrolStoreMap storeInfo, LatLng latLng) {
        PatrolMarkerBigView patrolMarkerView = new PatrolMarkerBigView(mContext);
        patrolMarkerView.setMarkerIconColor(storeInfo.getC());
        patrolMarkerView.setMarkerNumColor(storeInfo.getC());
        patrolMarkerView.setMarkerNum(storeInfo.getT().equals("0") ? "" : ("" + storeInfo.getT()));
        MarkerOptions options = new MarkerOptions().position(latLng).snippet(storeInfo.getId()).title(storeInfo.getId())
                .icon(BitmapDescriptorFactory.fromBitmap(PatrolViewUtil.convertViewToBitmap(patrolMarkerView)));
        // This overwrites the id set as title in the chain above, so big markers carry a size tag
        // like the others.
        options.title("2");
        return options;
    }

    /**
     * Turns off the info window of each given marker and replays the grow animation on it.
     */
    public void setAnimation(ArrayList<Marker> addMarkers) {
        ArrayList<Marker> markers = new ArrayList<Marker>();
        for (int i = 0; i < addMarkers.size(); i++) {
            Marker marker = addMarkers.get(i);
            marker.setInfoWindowEnable(false);
            startGrowAnimation(marker);
        }
    }

    /**
     * Scales a marker from nothing to full size over 1000 ms; used for newly added store markers.
     */
    private void startGrowAnimation(Marker marker) {
        if (marker != null) {
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(1000);
            marker.setAnimation(animation);
            marker.startAnimation();
        }
    }

    /**
     * Scales from 62.5 % to full size in 200 ms; used when a marker is rebuilt in another style or
     * as the selection.
     */
    private void startHalfGrowAnimation(Marker marker) {
        if (marker != null) {
            Animation animation = new ScaleAnimation(0.625f, 1, 0.625f, 1);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(200);
            marker.setAnimation(animation);
            marker.startAnimation();
        }
    }

    private void startHalfDownAnimation(Marker marker) {
        if (marker != null) {
            Animation animation = new ScaleAnimation(1, 0.625f, 1, 0.625f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(200);
            marker.setAnimation(animation);
            marker.startAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        // The location button sets animalMove so the coming fix recentres the camera, and restarts
        // the location client.
        if (v.getId() == R.id.patrol_map_location) {

            animalMove = true;
            startMyLocation();
        }
    }

    /**
     * Replaces any existing client with a new one in continuous high-accuracy mode at a 2000 ms
     * interval; onLocationChanged stops the client after each result, so each call yields one fix.
     * Does nothing when the fragment was built without a context.
     */
    private void startMyLocation() {
        if (mContext != null) {
            patrolAMap.setLocationSource(this);
            if (mlocationClient != null) {
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setOnceLocation(false);
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PatrolManagerContants.PATROL_SHOP_SEARCH_BACK
                && data.getParcelableExtra("patrolShop") != null) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView must receive each lifecycle call from the fragment.
        patrolMapView.onResume();
        useMoveToLocationWithMapMode = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        patrolMapView.onPause();
        // deactivate stops and discards the location client, so no fixes arrive while the fragment
        // is paused.
        deactivate();
        useMoveToLocationWithMapMode = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        patrolMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        patrolMapView.onDestroy();
        this.isDestroy = true;
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        //地图变化回调
    }

    /**
     * Runs at each camera stop. In scan mode it only counts stops; otherwise it stores the zoom,
     * sends the centre and the visible region's extreme coordinates to the callback and restyles
     * main markers for the zoom tier. Search mode skips all of this, so panning over search
     * results requests nothing.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        nowScreenCenter = cameraPosition.target;
        if (scanStore) {
            if (cameraChangeTimes > cameraCompareTimes) {
                scanStore = false;
            }
            cameraChangeTimes++;
        }
        if (!search && !scanStore) {
            mapZoom = patrolAMap.getCameraPosition().zoom;
            LatLng latlng = cameraPosition.target;
            VisibleRegion visibleRegion = patrolAMap.getProjection().getVisibleRegion();
            LatLng farLeft = visibleRegion.farLeft;
            LatLng farRight = visibleRegion.farRight;
            LatLng nearLeft = visibleRegion.nearLeft;
            LatLng nearRight = visibleRegion.nearRight;
            // All four corners are sorted so that index 0 holds the largest and index 3 the
            // smallest latitude and longitude.
            List<String> latStringList = new ArrayList<>();
            List<String> lngStringList = new ArrayList<>();
            latStringList.add(farLeft.latitude + "");
            latStringList.add(farRight.latitude + "");
            latStringList.add(nearLeft.latitude + "");
            latStringList.add(nearRight.latitude + "");
            lngStringList.add(farLeft.longitude + "");
            lngStringList.add(farRight.longitude + "");
            lngStringList.add(nearLeft.longitude + "");
            lngStringList.add(nearRight.longitude + "");
            //对集合中的元素按照自定义的方式进行排序
            Collections.sort(latStringList, new mySortByValue());
            Collections.sort(lngStringList, new mySortByValue());
            // Arguments are the centre longitude and latitude, then the largest longitude and
            // latitude, then the smallest ones. Example: corner latitudes 30.12, 30.12, 30.08 and
            // 30.08 send 30.12 as the top and 30.08 as the bottom.
            mPatrolMapMarkerClickBack.changeMapCenter(latlng.longitude + "", latlng.latitude + "", lngStringList.get(0), latStringList.get(
                    0), lngStringList.get(3), latStringList.get(3));
            checkAndChangeMarkerUi();
            if (mapZoom < mapChangeUiZoom) {
            }
            if (scanStore) {
                scanStore = false;
            }
        }
    }

    private void changeMapCurrentMarker() {
        if (current_marker != null && current_store != null) {
            LatLng latLng = new LatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo()));
            MarkerOptions options = setMainMarkerOptions(current_store, latLng);
            options.zIndex(-1);
            Marker markerNoce = patrolAMap.addMarker(options);
            markerNoce.setObject(current_store);
            markerNoce.setInfoWindowEnable(false);
            addMarkersQueue.remove(current_marker);
            addMarkersQueue.offer(markerNoce);
            current_marker.remove();
        }
    }

    /**
     * Rebuilds every main marker only when the first queued marker's size tag does not match the
     * zoom tier: below 14.5 it converts when that tag is "1", at or above it when the tag is "0".
     * Example: zooming from 16 to 14 with normal markers converts all of them to small, and a
     * further stop at 13 finds "0" and does nothing. A big selection at the head carries "2" and
     * matches neither case.
     */
    private void checkAndChangeMarkerUi() {
        if (mapZoom < mapChangeUiZoom) {
            if (!search && !scanStore && addMarkersQueue != null && addMarkersQueue.size() > 0 && addMarkersQueue.element().getOptions()
                    .getTitle().equals("1")) {
                // Markers are moved to the copy first because changeMarkerByZoom offers each new
                // marker back into addMarkersQueue while the copy is being iterated.
                addMarkersCopyQueue.clear();
                addMarkersCopyQueue.addAll(addMarkersQueue);
                addMarkersQueue.clear();
                for (Marker marker : addMarkersCopyQueue) {
                    changeMarkerByZoom(marker, true);
                }
            }
        } else {
            if (!search && !scanStore && addMarkersQueue != null && addMarkersQueue.size() > 0 && addMarkersQueue.element().getOptions()
                    .getTitle().equals("0")) {
                addMarkersCopyQueue.clear();
                addMarkersCopyQueue.addAll(addMarkersQueue);
                addMarkersQueue.clear();

                for (Marker marker : addMarkersCopyQueue) {
                    changeMarkerByZoom(marker, false);
                }
            }
        }
    }

    /**
     * Creates the new-style marker at the same place with the same store and then removes the old
     * one. If the old one was the selection, current_marker follows it, so the selection is then
     * drawn in the small or normal style.
     */
    private void changeMarkerByZoom(Marker marker, boolean small) {
        MarkerOptions options;
        if (small) {
            options = setMarkerSmallOptions((PatrolStoreMap) marker.getObject(), marker.getPosition());
        } else {
            options = setMarkerOptions((PatrolStoreMap) marker.getObject(), marker.getPosition());
        }
        Marker mark = patrolAMap.addMarker(options);
        mark.setObject(marker.getObject());
        marker.remove();
        if (marker == current_marker) {
            current_marker = mark;
        }
        addMarkersQueue.offer(mark);
        startHalfGrowAnimation(mark);

        patrolAMap.runOnDrawFrame();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map closes the store details.
        mPatrolMapMarkerClickBack.hiddenMapStoreInfo();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();
        MarkerOptions options = marker.getOptions();
        PatrolStoreMap store = (PatrolStoreMap) marker.getObject();
        setMarkUi(marker, store);
        return true;
    }

    /**
     * The selected store and its big marker; both stay null until the first selection.
     */
    private PatrolStoreMap current_store;
    private Marker current_marker;

    /**
     * Makes marker the selection. A previous selection with a different store id in its snippet is
     * replaced by a main-style marker, put into addMarkersQueue in main mode; in search or scan
     * mode it is dropped from searchMarkers, and the replacement is removed again when both stores
     * have the same latitude text. The clicked marker is then swapped for a big one tagged "2" in
     * the same list, the callback shows the store, and once a fix exists the distance text and
     * last address are sent as well.
     */
    public void setMarkUi(Marker marker, PatrolStoreMap store) {
        if (current_marker != null && current_store != null && !current_marker.getOptions().getSnippet().equals(marker.getOptions()
                .getSnippet())) {
            LatLng latLng = new LatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo()));
            MarkerOptions options = setMainMarkerOptions(current_store, latLng);
            options.zIndex(-1);
            Marker markerNoce = patrolAMap.addMarker(options);
            markerNoce.setObject(current_store);
            markerNoce.setInfoWindowEnable(false);
            if (!search && !scanStore) {
                addMarkersQueue.remove(current_marker);
                addMarkersQueue.offer(markerNoce);
            } else {
                searchMarkers.remove(current_marker);
                if (store.getLa().equals(current_store.getLa())) {
                    markerNoce.remove();
                }
            }
            current_marker.remove();
        }
        if (!search && !scanStore) {
            addMarkersQueue.remove(marker);
        } else {
            searchMarkers.remove(marker);
        }
        marker.remove();
        current_store = store;
        LatLng latLng = new LatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo()));
        MarkerOptions options = setMarkerBigOptions(current_store, latLng);
        current_marker = patrolAMap.addMarker(options);
        current_marker.setObject(current_store);
        if (!search && !scanStore) {
            addMarkersQueue.offer(current_marker);
        } else {
            searchMarkers.add(current_marker);
        }
        startHalfGrowAnimation(current_marker);
        patrolAMap.runOnDrawFrame();
        mPatrolMapMarkerClickBack.showMapStoreInfo(store);
        if (locationLatLng != null) {
            String lengthString = PatrolViewUtil.mathMapDiatance(locationLatLng,current_marker.getPosition());
            mPatrolMapMarkerClickBack.updateMapStoreInfo(lengthString, locationAddress);
        }
    }

    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Called from onPause; setting mlocationClient to null lets activate and startMyLocation build
     * a new client.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Opens the route screen from the last fix to the selected store; does nothing until both
     * exist.
     */
    public void startMapNavigation() {
        if (locationLatLng != null && current_store != null) {
            LatLng storeLatLng = new LatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo()));
            Intent tent = new Intent(mContext, PatrolRestRouteShowActivity.class);
            tent.putExtra("start",new NaviLatLng(locationLatLng.latitude,locationLatLng.longitude));
            tent.putExtra("end", new NaviLatLng(Double.parseDouble(current_store.getLa()), Double.parseDouble(current_store.getLo())));
            startActivity(tent);
        }
    }

    /**
     * Handles each fix, stopping the client first so one result arrives per start. A successful
     * fix (error code 0) updates locationLatLng and locationAddress; the first one places the
     * position marker and recentres. Later fixes choose by useMoveToLocationWithMapMode and
     * animalMove: in follow mode a button-triggered fix recentres once and others pan camera and
     * marker together; outside it a button fix recentres and others only move the marker. A failed
     * fix is only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation patrolAMapLocation) {
        if (patrolAMapLocation != null) {
            System.out.println("定位的结果为："+patrolAMapLocation.getAddress()+";"+patrolAMapLocation.getLatitude());
            if (null != mlocationClient) {
                mlocationClient.stopLocation();
            }
            if (patrolAMapLocation != null && patrolAMapLocation.getErrorCode() == 0) {
                LatLng newLatLng = new LatLng(patrolAMapLocation.getLatitude(), patrolAMapLocation.getLongitude());
                locationLatLng = newLatLng;
                locationAddress = patrolAMapLocation.getAddress();
                // 设置当前地图显示为当前位置(只在第一定位的时候显示，后序不显示)
                if (!firstCenter) {
                    mPatrolMapMarkerClickBack.firstCenter(patrolAMapLocation.getLatitude(), patrolAMapLocation.getLongitude());
                    firstCenter = true;
                }
                if (locationMarker == null) {
                    locationMarker = patrolAMap.addMarker(new MarkerOptions().position(newLatLng).icon(BitmapDescriptorFactory.fromResource
                            (R.drawable.patrol_map_weizhi)).anchor(0.5f, 0.5f));
                    moveToCenter(newLatLng);
                } else {
                    if (useMoveToLocationWithMapMode) {
                        if (animalMove) {
                            moveToCenter(newLatLng);
                            animalMove = false;
                        } else {
                            startMoveLocationAndMap(newLatLng);
                        }
                    } else {
                        if (animalMove) {
                            moveToCenter(newLatLng);
                        } else {
                            startChangeLocation(newLatLng);
                        }
                    }
                }

            } else {
                String errText = "定位失败," + patrolAMapLocation.getErrorCode() + ": " + patrolAMapLocation.getErrorInfo();
                Log.e("patrolAMapErr", errText);
            }
        }
    }

    /**
     * Animates to the point at zoom 16 with tilt and bearing 0, passing this fragment's empty
     * onFinish and onCancel.
     */
    private void moveToCenter(LatLng mLatLng) {
        patrolAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mLatLng, 16f, 0, 0)), this);
    }

    /**
     * Moves only the position marker and leaves the camera where the user left it.
     */
    private void startChangeLocation(LatLng newLatLng) {
        if (locationMarker != null) {
            LatLng curLatlng = locationMarker.getPosition();
            if (curLatlng == null || !curLatlng.equals(newLatLng)) {
                locationMarker.setPosition(newLatLng);
            }
        }

    }

    /**
     * Pins the position marker to its current screen pixel so it stays still while the camera pans
     * to the new fix over 1000 ms; myCancelCallback then sets it to the new geographic position
     * whether the pan finishes or is cancelled. The cached projection is only tested for null, and
     * the screen point comes from a fresh projection.
     */
    private void startMoveLocationAndMap(LatLng newLatLng) {
        if (projection == null) {
            projection = patrolAMap.getProjection();
        }
        if (null != locationMarker && null != projection) {
            LatLng markerLocation = locationMarker.getPosition();
            Point screenPosition = patrolAMap.getProjection().toScreenLocation(markerLocation);
            locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        myCancelCallback.setTargetLatlng(newLatLng);
        patrolAMap.animateCamera(CameraUpdateFactory.changeLatLng(newLatLng), 1000, myCancelCallback);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        useMoveToLocationWithMapMode = false;
        if (null != patrolAMap && current_marker != null && current_marker.isInfoWindowShown()) {
            current_marker.hideInfoWindow();
        }
    }

    /**
     * Called through the location source; builds a one-shot client only when none exists, so a
     * client started by startMyLocation is kept.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(mContext);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Setting the final position on both finish and cancel keeps the position marker at the fix
     * even when another camera move interrupts the pan.
     */
    class MyCancelCallback implements AMap.CancelableCallback {

        LatLng targetLatlng;

        public void setTargetLatlng(LatLng latlng) {
            targetLatlng = latlng;
        }

        @Override
        public void onFinish() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker.setPosition(targetLatlng);
            }
        }
    }

    /**
     * Descending numeric order of coordinate strings.
     */
    class mySortByValue implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            String value1 = (String) o1;// 强制转换
            String value2 = (String) o2;// 强制转换

            // Arguments are swapped to sort from largest to smallest; e.g. "30.1" comes before
            // "30.05". Text that is not a number makes Double.parseDouble throw
            // NumberFormatException.
            return Double.compare(Double.parseDouble(value2), Double.parseDouble(value1));
        }
    }

    @Override
    public void removeListener(Object object) {
        if (object != null) {
            try {
                Marker marker = (Marker) object;
                marker.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
