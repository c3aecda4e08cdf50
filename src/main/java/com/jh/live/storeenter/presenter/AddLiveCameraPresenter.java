/*
 * Acts as the middle layer between a camera-adding view and AddLiveCameraModel. View calls and
 * setters pass straight to the model, which runs the requests. The model reports back through the
 * IAddLiveCameraCallback methods implemented here, and each one is forwarded to
 * IAddLiveCameraViewCallback when a view is attached. All state lives in the model: store id and
 * status, EZive app key, secret and token, module and cooperation ids, and the pending submit DTO.
 * The presenter's only logic of its own is setmInfo, which builds the EZive submit request from a
 * chosen device and the stored credentials.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.entity.ResStoreIdDto;
import com.jh.live.storeenter.dto.resp.GetModuleInfoRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.storeenter.interfaces.IAddLiveCameraViewCallback;
import com.jh.live.storeenter.model.AddLiveCameraModel;
import com.jh.live.storeenter.presenter.callback.IAddLiveCameraCallback;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraEZiveInfoDto;
import com.jh.live.tasks.dtos.results.ResEZiveDeviceDataDto;
import com.jh.live.tasks.dtos.results.ResEZiveDeviceDto;
import com.jh.live.tasks.dtos.results.ResEZiveTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveBoxChannel;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResStoreBindingDto;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;

public class AddLiveCameraPresenter extends BasePresenter implements IAddLiveCameraCallback {

    /**
     * Created in getModel. Every delegating method dereferences it, so calling one before getModel
     * has run throws NullPointerException.
     */
    private AddLiveCameraModel mModel;
    /**
     * Set in getViewCallback by casting the base view callback. A view that does not implement
     * IAddLiveCameraViewCallback makes that cast throw.
     */
    private IAddLiveCameraViewCallback mViewCallback;

    public AddLiveCameraPresenter(Context context, IBaseViewCallback viewCallback){
        super(context, viewCallback);
    }
    @Override
    public void getViewCallback() {
        mViewCallback = (IAddLiveCameraViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Passes this presenter as the model's callback. This is how model results reach the relay
        // overrides below.
        mModel = new AddLiveCameraModel(this);
    }

    /**
     * Store id and status are kept only in the model. These accessors read and write the model
     * directly, so the presenter keeps no copy that could drift.
     */
    public String getmStoreId() {
        return mModel.getmStoreId();
    }

    public void setmStoreId(String mStoreId) {
        mModel.setmStoreId(mStoreId);
    }

    public int getmStoreStatus() {
        return mModel.getmStoreStatus();
    }

    public void setmStoreStatus(int mStoreStatus) {
        mModel.setmStoreStatus(mStoreStatus);
    }

    /**
     * The key, secret and token held here are the values setmInfo later copies into the EZive
     * submit DTO.
     */
    public String getmAppKey() {
        return mModel.getmAppKey();
    }

    public void setmAppKey(String mAppKey) {
        mModel.setmAppKey(mAppKey);
    }

    public String getmAppSecret() {
        return mModel.getmAppSecret();
    }

    public void setmAppSecret(String mAppSecret) {
        mModel.setmAppSecret(mAppSecret);
    }

    public String getmEziveToken() {
        return mModel.getmEziveToken();
    }

    public void setmEziveToken(String mEziveToken) {
        mModel.setmEziveToken(mEziveToken);
    }

    public ReqSubmitCameraEZiveInfoDto getmInfo() {
        return mModel.getmInfo();
    }

    public void setModuleId(String moduleId) {
        mModel.setModuleId(moduleId);
    }

    public void setCooperlayOutId(String cooperlayOutId) {
        mModel.setCooperlayOutId(cooperlayOutId);
    }

    public String getModuleId() {
        return mModel.getModuleId();
    }

    public String getCooperlayOutId() {
        return mModel.getCooperlayOutId();
    }

    /**
     * Call this only after the app key, secret and EZive token are set, because their current
     * values are copied into a new DTO. That new DTO replaces any earlier one held by the model.
     */
    public void setmInfo(ResEZiveDeviceDataDto data, String liveName) {
        ReqSubmitCameraEZiveInfoDto mInfo = new ReqSubmitCameraEZiveInfoDto();
        mInfo.setAppKey(mModel.getmAppKey());
        mInfo.setAppSecret(mModel.getmAppSecret());
        // The device's numeric channel is sent as text. For example, channel 1 becomes "1".
        mInfo.setChannelNo(String.valueOf(data.getChannelNo()));
        mInfo.setDeviceSerial(data.getDeviceSerial());
        mInfo.setName(liveName);
        // No picture URL is sent for this device; the field is set to an empty string.
        mInfo.setPicUrl("");
        mInfo.setToken(mModel.getmEziveToken());
        // uId is the last path segment of the device's RTMP address. For an address ending in
        // "/live/abc123", lastIndexOf("/") finds the slash before abc123, so the substring is
        // "abc123". With no slash the index is -1, so the whole string is used. A null RTMP
        // address throws here.
        mInfo.setuId(data.getRtmp().substring(data.getRtmp().lastIndexOf("/") + 1, data.getRtmp().length()));
        mModel.setmInfo(mInfo);
    }


    /**
     * 新增直播画面
     */
    public void submitLiveCameraJH(String sn, String liveTitle) {
        mModel.submitLiveCameraJH(sn, liveTitle);
    }

    /****
     * 获取萤石云直播token
     * @param appKey
     * @param appSecret
     */
    public void getEZiveToken(String appKey, String appSecret){
        mModel.getEZiveToken(appKey, appSecret);
    }

    /***
     * 获取萤石云列表
     */
    public void initEZiveList() {
        mModel.initEZiveList();
    }

    /***
     * 获取萤石云更多列表
     */
    public void loadMoreEziveList() {
        mModel.loadMoreEziveList();
    }

    /***
     * 新增萤石云摄像头
     */
    public void submitLiveCameraEZive() {
        mModel.submitLiveCameraEZive();
    }
    /***
     * 获取直播标题信息
     */
    public void getLiveTitleInfo() {
        mModel.getLiveTitleInfo();
    }
    /***
     * 获取门店绑定过的小盒子
     */
    public void getStoreBindInfo() {
        mModel.getStoreBindingInfo();
    }

    public ArrayList<DataModel> getTitleDatas() {
        return mModel.getTitleDatas();
    }

    /**
     * The view-facing name says binding data, but the call delegates to the model's
     * getStoreBindingSn.
     */
    public ArrayList<DataModel> getBindingDatas() {
        return mModel.getStoreBindingSn();
    }

    /**
     * Each override from here down is a pure relay. If no view callback is attached, the result is
     * dropped and not stored, so a view attached later never sees it.
     */
    @Override
    public void submitCameraSuccessed(ResApplyCommentDto data) {
        if(mViewCallback != null) {
            mViewCallback.submitCameraSuccessed(data);
        }
    }

    @Override
    public void submitCameraFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.submitCameraFailed(msg, isNoNetWork);
        }
    }


    @Override
    public void getEZiveTokenSuccessed(ResEZiveTokenDto data) {
        if(mViewCallback != null) {
            mViewCallback.getEZiveTokenSuccessed(data);
        }
    }

    @Override
    public void getEZiveTokenFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getEZiveTokenFailed(msg, isNoNetWork);
        }
    }

    @Override
    public void getEZiveListSuccessed(ResEZiveDeviceDto data) {
        if(mViewCallback != null) {
            mViewCallback.getEZiveListSuccessed(data);
        }
    }

    @Override
    public void getEZiveListFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getEZiveListFailed(msg, isNoNetWork);
        }
    }

    @Override
    public void getLiveTitleSuccessed(ResLiveTitleInfos data) {
        if(mViewCallback != null) {
            mViewCallback.getLiveTitleSuccessed(data);
        }
    }

    @Override
    public void getLiveTitleFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getLiveTitleFailed(msg, isNoNetWork);
        }
    }

    public void setDVRSERNO(String sn) {
        mModel.setDVRSERNO(sn);
    }

    /***
     * 获取码流盒通道信息
     */
    public void getHardDiskBox() {
        // The presenter's name for this action differs from the model method it wraps,
        // getDvrAisleData.
        mModel.getDvrAisleData();
    }

    @Override
    public void getDVRAisleDataSuccessed(ResLiveBoxChannel data) {
        if(mViewCallback != null) {
            mViewCallback.getDVRAisleDataSuccessed(data);
        }
    }

    @Override
    public void getDVRAisleDataFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getDVRAisleDataFailed(msg, isNoNetWork);
        }
    }

    @Override
    public void getStoreBindingSuccessed(ResStoreBindingDto dto) {
        if(mViewCallback != null) {
            mViewCallback.getStoreBindingSuccessed(dto);
        }
    }

    @Override
    public void getStoreBindingFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getStoreBindingFailed(msg, isNoNetWork);
        }
    }

    /**
     * Passes the store id result on to the view unchanged, under the same method name.
     */
    @Override
    public void submitEZiveTokenSuccessed(ResStoreIdDto dto) {
        if(mViewCallback != null) {
            mViewCallback.submitEZiveTokenSuccessed(dto);
        }
    }

    /**
     * The two overrides below pass module-info results to the view under the names
     * getModuleInfoSuccessed and getModuleInfoFail.
     */
    public void getModuleInfo(){
        mModel.getEqModuleInfo();
    }

    @Override
    public void getModuleInfoSuccess(GetModuleInfoRes res) {
        if(mViewCallback != null) {
            mViewCallback.getModuleInfoSuccessed(res);
        }
    }

    @Override
    public void getModuleInfoFail(String errMsg, boolean isNoNetWork) {
        if(mViewCallback != null) {
            mViewCallback.getModuleInfoFail(errMsg, isNoNetWork);
        }
    }
}
