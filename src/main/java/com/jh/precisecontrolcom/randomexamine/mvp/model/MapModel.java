/*
 * Ties an AMap instance to a MapView and queues three map-related requests. laodLocation installs
 * a custom location marker and registers this model as the location listener, and each fix is
 * passed on to the MapView given to the constructor. Each request method creates a task whose
 * initParams fills the request and adds it to JHTaskExecutor; replies arrive through the caller's
 * INetworkCallBack. requestRanMapList reads the map's current projection to send the visible
 * area's centre and four corners, so the result depends on the camera at the moment the parameters
 * are built.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.model;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqPatrolDetail;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqRanMapList;
import com.jh.precisecontrolcom.randomexamine.dto.req.ReqRanTask;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPatrolDetail;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanMapList;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespRanTask;
import com.jh.precisecontrolcom.randomexamine.interfaces.INetworkCallBack;
import com.jh.precisecontrolcom.randomexamine.mvp.view.MapView;
import com.jh.precisecontrolcom.randomexamine.task.PatrolDetailTask;
import com.jh.precisecontrolcom.randomexamine.task.RanMapListTask;
import com.jh.precisecontrolcom.randomexamine.task.RanWorkTask;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;

public class MapModel implements AMap.OnMyLocationChangeListener {

    private MapView mMapView;
    private String address = "北京市海淀区";

    public MapModel(MapView mapView) {

        this.mMapView = mapView;
    }

    /*定位模式*/
    public void laodLocation(AMap amap) {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.interval(2000);
        // Together with the 2000 ms interval set above, this controls how the location layer
        // reports fixes to the listener registered below.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.store_info_location));
        // Colour 0 is fully transparent in ARGB, so the accuracy circle's border and fill draw
        // nothing.
        myLocationStyle.strokeColor(0);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(0);
        // 去掉默认蓝色圈.
        myLocationStyle.showMyLocation(false);
        // 将自定义的 myLocationStyle 对象添加到地图上
        amap.setMyLocationStyle(myLocationStyle);
        // The custom style is set before location is enabled, and this model becomes the listener,
        // so fixes reach onMyLocationChange below.
        amap.setMyLocationEnabled(true);
        amap.setOnMyLocationChangeListener(this);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // With a null MapView, location fixes are dropped here instead of causing an exception.
        if (mMapView != null)
            mMapView.onMyLocationChange(location);
    }


    /**
     * Latitude and longitude are passed as strings unchanged; the app id and the account, id and
     * name of the user come from ParamUtils and ILoginService.
     */
    public void requestRanWorkTask(Context context, String lat, String lon, final INetworkCallBack<RespRanTask> iNetworkCallBack) {
        RanWorkTask ranWorkTask = new RanWorkTask(context, iNetworkCallBack) {
            @Override
            public ReqRanTask initParams() {
                ReqRanTask reqApply = new ReqRanTask();
                reqApply.setAppId(ParamUtils.getAppId());
                reqApply.setUserAccount(ILoginService.getIntance().getAccount());
                reqApply.setUserId(ILoginService.getIntance().getLoginUserId());
                reqApply.setUserName(ILoginService.getIntance().getLoginUserName());
                reqApply.setLatitude(lat);
                reqApply.setLongitude(lon);
                return reqApply;
            }
        };
        JHTaskExecutor.getInstance().addTask(ranWorkTask);
    }

    /**
     * The coordinates are taken longitude first here, the reverse of requestRanWorkTask and
     * requestPatrolDetail; w and h are pixel sizes used to pick screen points.
     */
    public void requestRanMapList(Context context, String locationLon, String locationLat, final
    int general, final int w, final int h, final AMap aMap,
                                  final INetworkCallBack<RespRanMapList> iNetworkCallBack) {
        RanMapListTask ranMapListTask = new RanMapListTask(context, iNetworkCallBack) {
            @Override
            public ReqRanMapList initParams() {
                ReqRanMapList reqRanMapList = new ReqRanMapList();
                reqRanMapList.setGeneral(general);
                reqRanMapList.setUserId(ILoginService.getIntance().getLoginUserId());
                reqRanMapList.setLocationLat(locationLat);
                reqRanMapList.setLocationLon(locationLon);

                // For w=1080 and h=1920 the centre is pixel (540, 960); top-right (1080, 0) is
                // sent as northeast, top-left (0, 0) as northwest, bottom-right (1080, 1920) as
                // southeast and bottom-left (0, 1920) as southwest.
                LatLng latLng = transScreenPoint(w / 2, h / 2, aMap);

                LatLng xndll = transScreenPoint(w, 0, aMap);
                LatLng xbdll = transScreenPoint(0, 0, aMap);
                LatLng dndll = transScreenPoint(w, h, aMap);
                LatLng dbdll = transScreenPoint(0, h, aMap);

                // Each double is sent as its String.valueOf text, so no rounding is applied.
                reqRanMapList.setCenterLat(String.valueOf(latLng.latitude));
                reqRanMapList.setCenterLon(String.valueOf(latLng.longitude));
                reqRanMapList.setNortheastLat(String.valueOf(xndll.latitude));
                reqRanMapList.setNortheastLon(String.valueOf(xndll.longitude));
                reqRanMapList.setNorthwestLat(String.valueOf(xbdll.latitude));
                reqRanMapList.setNorthwestLon(String.valueOf(xbdll.longitude));
                reqRanMapList.setSoutheastLat(String.valueOf(dndll.latitude));
                reqRanMapList.setSoutheastLon(String.valueOf(dndll.longitude));
                reqRanMapList.setSouthwestLat(String.valueOf(dbdll.latitude));
                reqRanMapList.setSouthwestLon(String.valueOf(dbdll.longitude));
                return reqRanMapList;
            }
        };
        JHTaskExecutor.getInstance().addTask(ranMapListTask);
    }

    /**
     * Only the patrol id and the caller's location are sent; unlike the other two requests, no
     * user fields are added.
     */
    public void requestPatrolDetail(Context context, String patrolId, String lat, String lon, final
    INetworkCallBack<RespPatrolDetail> iNetworkCallBack) {
        PatrolDetailTask patrolDetailTask = new PatrolDetailTask(context, iNetworkCallBack) {
            @Override
            public ReqPatrolDetail initParams() {
                ReqPatrolDetail reqPatrolDetail = new ReqPatrolDetail();
                reqPatrolDetail.setLocationLatitude(lat);
                reqPatrolDetail.setLocationLongitude(lon);
                reqPatrolDetail.setPatrolId(patrolId);
                return reqPatrolDetail;
            }
        };
        JHTaskExecutor.getInstance().addTask(patrolDetailTask);
    }

    /**
     * Converts a screen pixel to a map coordinate using the map's projection at call time, so the
     * same pixel gives a different LatLng after the camera moves.
     */
    public LatLng transScreenPoint(int x, int y, AMap aMap) {
        Point point = new Point(x, y);
        LatLng latLng = aMap.getProjection().fromScreenLocation(point);
        return latLng;
    }
}
