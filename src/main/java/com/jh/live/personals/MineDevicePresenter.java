/*
 * Presenter for a device and cloud-recording screen: it owns a MineDeviceModel, passes every
 * parameter and request straight to it, and relays the model's device-data result back to the
 * view. The setters only hand values to the model, and the request methods (getDeviceData,
 * getCacheFile and the others) start work on that same model. Cached-file and store-image results
 * do not come back through this presenter; they go to the callbacks handed over with
 * setCacheCallback and setImageCallBack. Only device-data success and failure return here, and
 * they reach the view only while its callback is set.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.models.MineDeviceModel;
import com.jh.live.personals.callbacks.IGetCacheEquFileCallback;
import com.jh.live.personals.callbacks.IMineDeviceCallback;
import com.jh.live.personals.callbacks.IMineDeviceViewCallback;
import com.jh.live.personals.callbacks.IStoreImageCallback;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;

public class MineDevicePresenter extends BasePresenter implements IMineDeviceCallback{

    private IMineDeviceViewCallback mCallback;
    private MineDeviceModel mineModel;

    public MineDevicePresenter(Context context, IBaseViewCallback callback) {
        super(context, callback);
    }

    @Override
    public void getViewCallback() {
        // Casts the inherited view callback; a view that does not implement
        // IMineDeviceViewCallback makes this throw ClassCastException.
        mCallback = (IMineDeviceViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Every delegating method below dereferences mineModel, so this must have run before any
        // of them is called, or they throw NullPointerException.
        mineModel = new MineDeviceModel(this);
    }

    /**
     * 请求设备数据
     */
    public void getDeviceData(){
        // Nothing is returned here; the outcome comes back through requestDeviceDataSuccess or
        // requestDeviceDataFail.
        mineModel.getDeviceData();
    }

    //------------------------------------------

    /**
     * 设置门店ID
     *
     * @param storeId 门店ID
     */
    public void setStoreId(String storeId) {
        // Hands the value to the model's setUserId; setNewStoreId below is the method that calls
        // the model's setStoreId.
        mineModel.setUserId(storeId);
    }

    public void setNewStoreId(String storeId) {
        mineModel.setStoreId(storeId);
    }

    /**
     * 播放方式
     *
     * @param playType 播放方式
     */
    public void setPlayType(int playType) {
        mineModel.setPlayType(playType);
    }

    /**
     * 设置账号
     *
     * @param account 账号
     */
    public void setAccount(String account) {
        mineModel.setAccount(account);
    }
    //---------------------------------------------------

    /**
     * 回调数据
     */
    @Override
    public void requestDeviceDataSuccess(ResultGetCameraDatas datas) {
        // The null check drops the result when no view callback is set.
        if(mCallback != null){
            mCallback.getCamerasDataSuccess(datas);
        }
    }

    /**
     * 请求错误
     */
    @Override
    public void requestDeviceDataFail(String msg, boolean isNoNetWork) {
        if(mCallback != null){
            mCallback.getCamerasDatafail(msg,isNoNetWork);
        }
    }

    /**
     * 获取云端录像缓存文件
     * @param callback
     */
    public void setCacheCallback(IGetCacheEquFileCallback callback){
        // The callback goes straight to the model, so cache-file results reach it without passing
        // through this presenter.
        mineModel.getCacheCallback(callback);
    }

    /**
     * 设置设备Mac值
     *
     * @param mac
     */
    public void setMac(String mac) {
        mineModel.getMac(mac);
    }

    /**
     * 设置设备序列号
     *
     * @param no 序列号
     */
    public void setNo(String no) {
        mineModel.setNo(no);
    }
    public void setDeviceAbilityHash(String deviceAbilityHash) {
        mineModel.setDeviceAbilityHash(deviceAbilityHash);
    }
    /**
     * 设置日期
     *
     * @param day 日期
     */
    public void setDay(String day) {
        mineModel.getDay(day);
    }

    /**
     * 设置开始时间
     *
     * @param startTime 开始时间
     */
    public void setStartTime(String startTime) {
        mineModel.getStartTime(startTime);
    }

    /**
     * 设置结束时间
     *
     * @param endTime 结束时间
     */
    public void setEndTime(String endTime) {
        mineModel.getEndTime(endTime);
    }

    /**
     * 请求缓存文件
     */
    public void getCacheFile(){
        mineModel.getCacheFile();
    }

    public void setCloudStorageService(){
        mineModel.getCloudStorageService();
    }

    public void setDeviceAbility(){
        mineModel.getDeviceAbility();
    }


    public void setEquCacheRecords(){
        mineModel.getEquCacheRecords();
    }

    public void setSn(String sn){
        mineModel.getSn(sn);
    }

    // ================= 拍照上传图片：修改照片
    public void setImageUrl(String imgUrl){
        mineModel.getImageUrl(imgUrl);
    }

    public void setImageCallBack(IStoreImageCallback imageCallback){
        // As with the cache callback, upload results go to imageCallback directly rather than
        // through this presenter.
        mineModel.getStoreUrlCallback(imageCallback);
    }

    public void submitStoreUrl(){
        mineModel.submitStoreImageUrl();
    }
}
