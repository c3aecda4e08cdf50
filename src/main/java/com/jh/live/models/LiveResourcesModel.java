/*
 * Loads one page of the live device list for a presenter, returning the result through
 * ILiveResourcesCallback. For the first page, requestDatas first asks LocationService for a
 * position when either location component is installed. The listener then stores the coordinates
 * in the model and in LiveLocationSF before calling getDatas. Every listener outcome ends in
 * getDatas, so a page is always requested even when locating fails. getDatas builds the request
 * from the current field values and queues it on JHTaskExecutor.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.Components;
import com.jh.live.bases.BaseModel;
import com.jh.live.personals.callbacks.ILiveResourcesCallback;
import com.jh.live.sf.LiveLocationSF;
import com.jh.live.tasks.GetFirstPageSheBeiLieBiaoTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.requests.ReqSheBeiLieBiaoSubDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.constants.NameConstans;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

public class LiveResourcesModel extends BaseModel {

    /**
     * These stay empty strings until a location fix arrives, and the request sends them as they
     * are.
     */
    private String mOrdinateH = "";
    private String mOrdinateV = "";
    private String mAppId;

    private int mPageIndex = 0;

    private ILiveResourcesCallback callback;

    public LiveResourcesModel(ILiveResourcesCallback pCallback) {
        super(pCallback);
        // The typed callback is kept here directly, which is why getPresenterCallback has nothing
        // to do.
        callback = pCallback;
    }

    @Override
    public void getPresenterCallback() {

    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    /***
     * 获取设备列表数据，首页且有定位组件时先定位
     */
    public void requestDatas(int pageIndex) {

        this.mPageIndex = pageIndex;

        // Only page indexes of 1 or below trigger locating. For example, page 2 skips straight to
        // getDatas and reuses any coordinates saved by an earlier fix, or empty strings if none
        // arrived.
        if ((mPageIndex <=1)  && (Components.hasComponent(NameConstans.AMAP_LOCATION_COMPONENT_NAME) || Components.hasComponent(NameConstans.BD_LOCATION_COMPONENT_NAME))){
            getLocation();
        }else {
            getDatas();
        }
    }

    private void getLocation() {
        LocationService.getInstance().registerListener(AppSystem.getInstance().getContext(), 0, mSheBeiLieBiaoListener);
    }

    //设备列表定位回调
    private JHLocationListener mSheBeiLieBiaoListener = new JHLocationListener() {
        @Override
        public void onLocationChanged(LocationInfo locattion, boolean uploadImmediately) {
            double lat = locattion.getLatitude();
            double lng = locattion.getLongitude();
            // H holds the longitude and V the latitude. saveLocation receives them in latitude,
            // longitude order.
            mOrdinateH = String.valueOf(lng);
            mOrdinateV = String.valueOf(lat);
            LiveLocationSF.getInstance(AppSystem.getInstance().getContext()).saveLocation(mOrdinateV,mOrdinateH);
            // The request is queued only after the coordinate fields are set, so it carries the
            // new fix.
            getDatas();
            // Removing the listener after the first fix or error keeps later updates from
            // requesting the page again.
            LocationService.getInstance().unregisterListener(mSheBeiLieBiaoListener);
        }

        @Override
        public void onError(String errId, String errMsg) {
            getDatas();
            LocationService.getInstance().unregisterListener(mSheBeiLieBiaoListener);
        }

        @Override
        public void onComponentNotExisted() {
            // No location component is present, so the page is loaded without coordinates.
            getDatas();
        }
    };

    private void getDatas() {
        GetFirstPageSheBeiLieBiaoTask mSheBeiLieBiaoTask = new GetFirstPageSheBeiLieBiaoTask(AppSystem.getInstance().getContext(), new ICallBack<ResSheBeiLieBiaoDto>() {
            @Override
            public void success(ResSheBeiLieBiaoDto obj) {
                // Both result paths check for null, so a model built with a null callback loads
                // the page and drops the result.
                if (callback != null)
                    callback.onSuccessed(obj);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (callback != null)
                    callback.onFailed(errMsg, isNoNetWork);
            }
        }) {

            @Override
            public ReqSheBeiLieBiaoDto initRequest() {
                ReqSheBeiLieBiaoDto mReq = new ReqSheBeiLieBiaoDto();
                ReqSheBeiLieBiaoSubDto sub = new ReqSheBeiLieBiaoSubDto();
                // An empty app id falls back to the running app's id. The fallback is stored in
                // mAppId, so later pages reuse it.
                if (TextUtils.isEmpty(mAppId)) {
                    mAppId = AppSystem.getInstance().getAppId();
                }
                sub.setAppId(mAppId);
                sub.setUserId(ContextDTO.getCurrentUserId());
                sub.setCategoryId("00000000-0000-0000-0000-000000000000");
                sub.setOrdinateH(mOrdinateH);
                sub.setOrdinateV(mOrdinateV);
                // The page index and the fixed page size of 10 are sent as strings.
                sub.setPageIndex(mPageIndex + "");
                sub.setPageSize("10");
                mReq.setGetLiveSourcesNewDTO(sub);
                return mReq;
            }
        };


        JHTaskExecutor.getInstance().addTask(mSheBeiLieBiaoTask);
    }

}
