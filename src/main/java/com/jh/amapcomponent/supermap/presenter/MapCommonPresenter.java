/*
 * Implements the common map presenter. getCategoryMap posts a category request under a progress
 * dialog and hands the parsed configuration to the view. changeMapCommon cancels every pending
 * data request, then posts one request per selected body of the main map and of each selected
 * event layer, delivering each success to the view with a running count. Icon views come from a
 * lazily cached GetMapIcon and icon downloads from the DownloadMapIcon singleton, while location,
 * bounds and marker hooks are empty or return null.
 */
package com.jh.amapcomponent.supermap.presenter;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.jh.amapcomponent.mapgroup.Model.MapModel;
import com.jh.amapcomponent.supermap.api.HttpUrls;
import com.jh.amapcomponent.supermap.mode.MapDataSourceBean;
import com.jh.amapcomponent.supermap.mode.MapProjectData;
import com.jh.amapcomponent.supermap.mode.requset.CategoryRequest;
import com.jh.amapcomponent.supermap.mode.requset.ChangeMapRequest;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.mode.response.ChangeMapCommonData;
import com.jh.amapcomponent.supermap.mode.response.ResGetMapStoreData;
import com.jh.amapcomponent.supermap.mvpbase.BasePresenterImpl;
import com.jh.amapcomponent.supermap.presenter.domian.DownloadMapIcon;
import com.jh.amapcomponent.supermap.presenter.domian.GetMapIcon;
import com.jh.amapcomponent.supermap.utils.ParamUtils;
import com.jh.amapcomponent.supermap.utils.ProgressDialogUtils;
import com.jh.amapcomponent.supermap.utils.SharedPMapUtils;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.jhtool.netwok.CommonHttpTask;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapCommonPresenter extends BasePresenterImpl<MapCommonContract.View> implements MapCommonContract.Presenter {
    /**
     * Number of successful, non-null data responses since the last changeMapCommon. It is passed
     * to showMapCommon as refreshType, so the first response to arrive gets 1, which the contract
     * treats as the initial default template.
     */
    int countIndex;
    private List<ResGetMapStoreData.StoreBasicList> mDatas; //坐标列表数据
    private GetMapIcon mGetMapIcon;
    /**
     * Tasks started by the current batch, kept so the next changeMapCommon can cancel them.
     */
    private List<CommonHttpTask> commonHttpTaskList;


    public MapCommonPresenter() {
        commonHttpTaskList = new ArrayList<>();
        countIndex = 0;
    }

    @Override
    public void checkMapLogin(final String categoryId, Context context) {
        //可选择跳转到这一步
        getCategoryMap(categoryId, context);
        // Stores 1 under all three keys right after the category request is started, without
        // waiting for its result.
        SharedPMapUtils.getInstance().save("ProcessType", 1);
        SharedPMapUtils.getInstance().save("RoleType", 1);
        SharedPMapUtils.getInstance().save("ClientType", 1);
    }

    @Override
    public void getCategoryMap(final String categoryId, Context context) {
        //请求服务器地图接口数据
        final ProgressDialog progressDialog = ProgressDialogUtils.getDialog(context, "加载中...");
        // Dismissed in both the success and the fail callback; a null response only skips the view
        // update.
        progressDialog.show();
        CategoryRequest categoryRequest = new CategoryRequest();
        categoryRequest.setMapCategoryId(categoryId);
        HttpRequestUtils.postHttpData(categoryRequest, HttpUrls.GetMapList(), new ICallBack() {
            @Override
            public void success(Object o) {
                if (o != null) {
                    CategoryMapData categoryMapData = (CategoryMapData) o;
                    mView.showCategoryMap(categoryMapData);
                }
                progressDialog.dismiss();
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                progressDialog.dismiss();
            }
        }, CategoryMapData.class);

    }

    @Override
    public void downloadMapIcon(CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean, List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean) {
        DownloadMapIcon downloadMapIcon = DownloadMapIcon.getInstance();
        // The listener is replaced on the shared singleton on every call, so only the latest
        // caller is notified; isSuc is ignored and the view is told either way.
        downloadMapIcon.setOnDownloadMapIcon(new DownloadMapIcon.OnDownloadMapIcon() {
            @Override
            public void onDownloadMap(boolean isSuc) {
                if (mView != null) {
                    mView.showDownloadMapIcon();
                }
            }
        });
        downloadMapIcon.downloadThreadMapIcon(mapInfoListBean, eventInfoListBean);
    }

    @Override
    public View getMapIconList(List<MapModel> mDatas, List<MapDataSourceBean> mapDataSourceBeans, CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean,
                               List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean,
                               Context context, boolean isNeedClip, int perWidth, int position, float mClusterItemzoom) {

        if (mGetMapIcon == null) {
            // Cached from the first call, so only the Context passed then reaches
            // GetMapIcon.getInstance; later contexts go only to getMapIcon.
            mGetMapIcon = GetMapIcon.getInstance(context);
        }
        return mGetMapIcon.getMapIcon(mDatas, mapDataSourceBeans, mapInfoListBean, eventInfoListBean, context, isNeedClip, perWidth, position, mClusterItemzoom);
    }


    @Override
    public LatLng getSelfLocation() {
        // Always returns null here, as does getLatLngBounds.
        return null;
    }

    @Override
    public LatLngBounds getLatLngBounds() {
        return null;
    }

    @Override
    public void changeMapCommon(Context context, String searchText, int mapType,
                                List<ChangeMapRequest.MapStoreTypeListBean> MapStoreTypeList, final LatLng latLngs, LatLngBounds latLngBounds,
                                CategoryMapData.ContentBean.MapInfoListBean mapInfoListBean, List<CategoryMapData.ContentBean.EventInfoListBean> eventInfoListBean) {
        //请求服务器地图接口数据
        countIndex = 0;
        // The counter is reset and earlier tasks are asked to cancel first, so the new batch
        // counts from 1 again.
        Iterator<CommonHttpTask> iterator = commonHttpTaskList.iterator();
        while (iterator.hasNext()) {
            CommonHttpTask commonHttpTask = iterator.next();
            commonHttpTask.cancleTask();
        }
        commonHttpTaskList.clear();
        //请求地图列表
        startChangeMapRequest(mapInfoListBean.getMapBodyInfoList(), latLngs, latLngBounds, MapStoreTypeList,mapInfoListBean.getId(),mapInfoListBean.getMapType(),mapInfoListBean.getInterfaceAddress());

        //请求图标相关列表
        Iterator<CategoryMapData.ContentBean.EventInfoListBean> eventListBeanIterator = eventInfoListBean.iterator();
        // Event layers are requested only if selected, and they never carry the store type list;
        // eventInfoListBean must be non-null. For example, a main map with two selected bodies
        // plus one selected event with one selected body starts three requests, and their
        // successes reach the view as counts 1, 2 and 3 in arrival order.
        while (eventListBeanIterator.hasNext()) {
            CategoryMapData.ContentBean.EventInfoListBean next = eventListBeanIterator.next();
            if (next.isSelect()) {
                startChangeMapRequest(next.getMapBodyInfoList(), latLngs, latLngBounds, null,next.getId(),next.getMapType(),next.getInterfaceAddress());
            }
        }
    }

    /**
     * Builds one ChangeMapRequest per selected body. Each carries the user, app and org ids, the
     * centre point and visible bounds, the map id, and the code, area level and search text from
     * MapProjectData. It also carries the map type and the body's data config, and is posted to
     * interfaceAddress. latLngs and latLngBounds are read for every request, so both must be
     * non-null once any body is selected; a null body list sends nothing.
     */
    private void startChangeMapRequest(List<CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean> mapBodyInfoListBeans, LatLng latLngs, LatLngBounds latLngBounds, List<ChangeMapRequest.MapStoreTypeListBean> MapStoreTypeList,String mapId,int mapType,String interfaceAddress) {
        if (mapBodyInfoListBeans != null) {
            Iterator<CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean> mapBodyInfoListBeanIterator = mapBodyInfoListBeans.iterator();
            while (mapBodyInfoListBeanIterator.hasNext()) {
                CategoryMapData.ContentBean.MapInfoListBean.MapBodyInfoListBean mapBodyInfoListBean = mapBodyInfoListBeanIterator.next();
                if (mapBodyInfoListBean.isSelect()) {
                    ChangeMapRequest changeMapRequest = new ChangeMapRequest();
                    changeMapRequest.setUserId(ILoginService.getIntance().getLastUserId());
                    changeMapRequest.setAppId(AppSystem.getInstance().getAppId());
                    changeMapRequest.setLocationLat(latLngs.latitude);
                    changeMapRequest.setLocationLon(latLngs.longitude);

                    changeMapRequest.setNortheastLon(latLngBounds.northeast.longitude);
                    changeMapRequest.setSouthwestLat(latLngBounds.southwest.latitude);
                    changeMapRequest.setSouthwestLon(latLngBounds.southwest.longitude);
                    changeMapRequest.setNortheastLat(latLngBounds.northeast.latitude);

                    changeMapRequest.setOrgId(ParamUtils.getOrgId());
                    changeMapRequest.setDefeatData();

                    changeMapRequest.setMapId(mapId);
                    changeMapRequest.setCode(MapProjectData.getInstance().code);
                    changeMapRequest.setLevel(MapProjectData.getInstance().area);
                    changeMapRequest.setSearchText(MapProjectData.getInstance().mSearchText);

                    changeMapRequest.setMapType(mapType);
                    changeMapRequest.setDataConfig(mapBodyInfoListBean.getDataConfig());

                    // Only the main map passes a store type list; when it is null the setter is
                    // simply not called.
                    if (MapStoreTypeList != null) {
                        changeMapRequest.setMapStoreTypeList(MapStoreTypeList);
                    }
                    changeMapRequest.setMapBodyId(mapBodyInfoListBean.getId());
                    LogUtil.println("zjh_MapBodyId:"+mapBodyInfoListBean.getId());
                    CommonHttpTask task = HttpRequestUtils.postHttpData(changeMapRequest, interfaceAddress, new ICallBack() {
                        @Override
                        public void success(Object o) {
                            if (o != null) {
                                ChangeMapCommonData mapCommonData = (ChangeMapCommonData) o;
                                //解析数据
                                countIndex++;
                                // countIndex is bumped before this check, so a response that
                                // arrives while mView is null still advances the count.
                                if (mView != null) {
                                    mView.showMapCommon(mapCommonData, countIndex);
                                    LogUtil.println("zjh_success:"+countIndex);
                                }

                            }
                        }

                        // Failures are dropped: nothing is counted and the view gets no call.
                        @Override
                        public void fail(String errMsg, boolean isNoNetWork) {

                        }
                    }, ChangeMapCommonData.class);

                    // Tracked so the next changeMapCommon can cancel it.
                    commonHttpTaskList.add(task);

                }
            }
        }
    }

    /**
     * No-op, like the two marker hooks below.
     */
    @Override
    public void setMapChange(LatLng latLngs, float v) {

    }


    @Override
    public void onMarkerClick(int position) {

    }

    @Override
    public void setMarkerClick(int position) {

    }


}
