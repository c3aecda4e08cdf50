/*
 * Shows a map of patrol markers and lets the user draw a random patrol task by pressing a button
 * while a dial spins. MapPresenter does the location, network requests, animations and marker
 * drawing, and reports back through the MapView callbacks here. A marker tap either opens a live
 * store screen or slides up the bottom detail view and enlarges that marker. Every camera stop,
 * each successful task draw, and each location change (one second later) re-requests the marker
 * list.
 */
package com.jh.precisecontrolcom.randomexamine.activities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jh.amapcomponent.mapgroup.utils.MapUtils;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPatrolDetail;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanMapList;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanTask;
import com.jh.precisecontrolcom.randomexamine.mvp.presenter.MapPresenter;
import com.jh.precisecontrolcom.randomexamine.mvp.view.MapView;
import com.jh.precisecontrolcom.randomexamine.views.MapBottomView;
import com.jh.precisecontrolinterface.event.PreciseBusinessEvent;
import com.jh.publicintelligentsupersion.views.TitleBar;

/** 随机巡查**/
public class RandomInspectionActivity extends JHFragmentActivity implements View.OnClickListener, MapView, AMap.OnMarkerClickListener, AMap.OnMapClickListener , AMap.OnCameraChangeListener{

    /**
     * Created in init and used by every later callback, so nothing that calls it may run before
     * init.
     */
    private MapPresenter mMapPresenter;
    private com.amap.api.maps.MapView mMapView;
    private AMap aMap;
    /**
     * Marker last tapped; compared by reference so a second tap on the same marker is ignored, and
     * shrunk back when another marker is chosen.
     */
    private Marker mSelectMarker;

    /**
     * Fixed point used for the initial marker and camera bounds, for the task request and for the
     * marker-list refresh after a task draw or a camera stop.
     */
    private double haidianLat = 39.950000;
    private double haidianLon = 116.300000;

    private Handler handler;
    /**
     * Passed unchanged to every requestRanMapList call; nothing in this class changes it.
     */
    private int general = 1;
    /**
     * Empty strings until the first location fix, so a marker detail request sent before then
     * carries empty coordinates.
     */
    private String longitude = "", latitude = "";

    /**
     * Never reassigned in this class, so every addMarkers, shrinkMarker and magnifyMarker call
     * gets false.
     */
    private boolean isSmall = false;//地图图标是否变小

    public static void toStartActivity(Context context){
        Intent in = new Intent(context,RandomInspectionActivity.class);
        context.startActivity(in);
    }

    private ImageView ivRandomDial, ivRandomButton, ivClose;
    private TextView tvRandomPatrol;
    private MapBottomView mapBottomView;
    private FrameLayout flRandomPersonGroup, flTurntable;
    private UiSettings mUiSettings;
    private TitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_inspection);
        // The callback ignores the message contents and always requests markers around the latest
        // device location held in longitude/latitude.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                mMapPresenter.requestRanMapList(longitude, latitude, general, aMap);
                return false;
            }
        });
        // Order matters: initView binds the MapView, init obtains aMap from it, and initListener
        // registers listeners on that aMap.
        initView(savedInstanceState);
        init();
        initListener();

    }

    private void initView(Bundle savedInstanceState) {
        titleBar = (TitleBar) findViewById(R.id.title_bar_view);
        mMapView = (com.amap.api.maps.MapView) findViewById(R.id.map);
        ivRandomDial = findViewById(R.id.iv_random_dial);
        ivRandomButton = findViewById(R.id.iv_random_button);
        tvRandomPatrol = findViewById(R.id.tv_random_person);
        ivClose = findViewById(R.id.iv_cloase);
        mapBottomView = findViewById(R.id.view_bottom);
        flRandomPersonGroup = findViewById(R.id.fl_random_person_group);
        flTurntable = findViewById(R.id.fl_turntable);
        // AMap's MapView must get the activity lifecycle forwarded, starting here and continuing
        // in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
    }

    private void init(){
        // Drawable alpha runs from 0 to 255, so 200 leaves the panel about 78% opaque.
        flRandomPersonGroup.getBackground().setAlpha(200);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        mMapPresenter = new MapPresenter(this, this);
        // Location loading starts before the fixed marker is added, and fixes come back through
        // onMyLocationChange.
        mMapPresenter.laodLocation(aMap);
        //添加的海淀区图标
        aMap.addMarker(new MarkerOptions()
                .position(new LatLng(haidianLat, haidianLon))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.store_info_location)));
        // The span around the point is computed by MapUtils, and the camera then fits those bounds
        // with 50 pixels of padding.
        LatLngBounds bounds = MapUtils.getLatLngBounds(new LatLng(haidianLat, haidianLon), 5);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,50));
    }

    private void initListener(){
        titleBar.setTitle(getString(R.string.precise_random_patrol));
        ivRandomButton.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // These calls need the aMap set in init, which is why initListener runs after init.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnCameraChangeListener(this);

        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
    }

    /** 请求数据**/
    private void requestData() {
        // Latitude is passed before longitude here, while the requestRanMapList calls pass
        // longitude first.
        mMapPresenter.requestRanTaskList("" + haidianLat, "" + haidianLon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Drops any delayed location-driven refresh still queued, so the handler callback does not
        // call the presenter after the map is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);

    }

    /**定位监听**/
    @Override
    public void onMyLocationChange(Location location) {
        longitude = String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());
        // Each location change queues its own delayed request; nothing cancels earlier ones, so
        // several quick fixes give several requests one second apart.
        handler.sendEmptyMessageDelayed(0,1000);
    }

    /**海淀区的回调**/
    @Override
    public void onDistrictCallBack(com.amap.api.maps.model.LatLng result) {
        // Centres on the returned point at zoom level 8.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(result, 8));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_random_button){//开始随机巡查
            // The button stays disabled until ranTaskSuccess or ranTaskFail enables it again,
            // which blocks a second draw while one is in flight.
            ivRandomButton.setEnabled(false);
            mMapPresenter.scaleRandomButton_round(ivRandomButton);
            mMapPresenter.executeDialAnim(ivRandomDial);
            requestData();//请求数据;
        }else if(view.getId() == R.id.iv_cloase){//关闭随机巡查文案,重新随机巡查
            flRandomPersonGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void ranTaskSuccess(RespRanTask result) {
        // A response can arrive but still report failure; that case stops the dial and shows the
        // server message instead of the result panel.
        if(result.isSuccess()){
            if(result.getTips() != null){
                tvRandomPatrol.setText(result.getTips());
            }
            flRandomPersonGroup.setVisibility(View.VISIBLE);
            ivRandomButton.setEnabled(true);
            mMapPresenter.stopDialAnim();

            // After redrawing, this refreshes the markers around the fixed point, not the device
            // location, and then posts a PreciseBusinessEvent.
            aMap.runOnDrawFrame();
            //事件 刷新
            mMapPresenter.requestRanMapList(String.valueOf(haidianLon), String.valueOf(haidianLat), general, aMap);
            // Int flag 2 with "update_all" is posted on EventControler's default bus to any
            // subscribers elsewhere in the program.
            PreciseBusinessEvent businessEvent = new PreciseBusinessEvent();
            businessEvent.setIntFlag(2);
            businessEvent.setStFlag("update_all");
            EventControler.getDefault().post(businessEvent);
        }else{
            mMapPresenter.stopDialAnim();
            ivRandomButton.setEnabled(true);
            BaseToastV.getInstance(this).showToastShort(result.getMessage());
        }


    }

    @Override
    public void ranTaskFail(String msg) {
        // Unlike the unsuccessful-response branch in ranTaskSuccess, this path restores the button
        // and stops the dial without showing msg.
        ivRandomButton.setEnabled(true);
        mMapPresenter.stopDialAnim();
    }

    @Override
    public void ranMapListSuccess(RespRanMapList result) {
        // Hands the marker list to the presenter, which draws it on aMap using the isSmall size.
        mMapPresenter.addMarkers(result.getMapList(), aMap, isSmall);
    }

    @Override
    public void ranMapListFail(String errMsg) {

    }

    @Override
    public void patrolDetailSuccess(RespPatrolDetail result) {
        // Only fills the bottom view; showing it is done by the marker-click branch.
        mapBottomView.setDate(result);
    }

    @Override
    public void PatrolDetailFail(String errMsg) {

    }

    /**点击Marker回调**/
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker added in init carries no object, so a tap on it returns true here and does
        // nothing else.
        RespRanMapList.MapListBean markerInfo = (RespRanMapList.MapListBean) marker.getObject();
        if (markerInfo == null) {
            return true;
        }
        //请求Marker详情
        mMapPresenter.requestPatrolDetail(markerInfo.getPatrolId(), latitude, longitude);

        // The detail request is sent before this branch, so it goes out for both live and ordinary
        // markers. Only type 1 with state 3 opens the live store screen.
        if(markerInfo.getMapType() == 1 && markerInfo.getMapState() == 3){//跳转到直播门店
            // The live module is looked up at runtime; if no implementation is registered the tap
            // only requests details.
            IStartLiveInterface liveInter = (IStartLiveInterface) ImplerControl.getInstance().getImpl(
                    LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
            if (liveInter != null) {
                liveInter.startLiveStoreDetailActivity(AppSystem.getInstance().getAppId(),
                        markerInfo.getStoreId(), AppSystem.getInstance().getAppId(), markerInfo.getLatitude() + "",
                        markerInfo.getLongitude()+"", "", 1,markerInfo.getStoreName());
            }
        }else{//显示Marker详情页面
            // Swaps the dial area for the detail view; onMapClick does the reverse.
            mMapPresenter.showViewAnimation(mapBottomView);
            mMapPresenter.closeViewAnimation(flTurntable);

            // The marker is raised even when it is the one already selected, before the early
            // return below.
            marker.setToTop();

            //检测是否点的同一个Marker , 是直接return,不做任何效果
            if(marker == mSelectMarker){
                return true;
            }
            //恢复上一个Marker
            if(mSelectMarker != null){
                // Restores the previous marker before the new one is enlarged, so at most one
                // marker is shown enlarged.
                mMapPresenter.shrinkMarker(mSelectMarker, isSmall);
            }
            //点亮本次Marker
            mMapPresenter.magnifyMarker(markerInfo ,marker, isSmall);
        }

        // Reached from both branches, so a marker opened as a live store also becomes the one
        // shrunk on the next ordinary tap.
        mSelectMarker = marker;
        aMap.runOnDrawFrame();
        return true;
    }

    /** 点击地图隐藏门店信息**/
    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
        // Only acts while the detail view is shown, so map taps at other times leave the dial area
        // alone.
        if(mapBottomView.getVisibility() == View.VISIBLE){
            mMapPresenter.closeViewAnimation(mapBottomView);
            mMapPresenter.showViewAnimation(flTurntable);
        }
    }
    /** 相机移动**/
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {


    }
    /** 相机移动 停止**/
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        aMap.runOnDrawFrame();
        // Runs after every pan or zoom, yet always asks for markers around the fixed point rather
        // than the new camera position.
        mMapPresenter.requestRanMapList(String.valueOf(haidianLon), String.valueOf(haidianLat), general, aMap);
    }
}
