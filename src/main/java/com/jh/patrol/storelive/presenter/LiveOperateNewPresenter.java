/*
 * Passes store id, name, report info and phone, live type and play type straight through to a
 * LiveOperateNewModel, which it builds with itself as the praise callback. Praise results are
 * accepted but ignored, and no view callback is kept.
 */
package com.jh.patrol.storelive.presenter;

import android.content.Context;

import com.jh.patrol.storelive.callback.IBaseViewCallback;
import com.jh.patrol.storelive.callback.ILiveStorePraiseCallback;
import com.jh.patrol.storelive.model.LiveOperateNewModel;

public class LiveOperateNewPresenter extends BasePresenter implements ILiveStorePraiseCallback{
    private LiveOperateNewModel mModel;
    private Context mContext;
    public LiveOperateNewPresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
        mContext = context;
    }

    @Override
    public void getViewCallback() {

        
    }

    @Override
    public void getModel() {
        // Called from the BasePresenter constructor, so mModel already exists when this class's
        // constructor body runs, and every getter and setter here depends on it.
        mModel = new LiveOperateNewModel(this);
    }

    public String getStoreId() {
        return mModel.getStoreId();
    }

    public void setStoreId(String mStoreId) {
        mModel.setStoreId(mStoreId);
    }


    public void setReportInfo(String reportInfo) {
        mModel.setReportInfo(reportInfo);
    }
    public void setReportTel(String reportTel) {
        mModel.setReportTel(reportTel);
    }

    public String getReportInfo() {
        return mModel.getReportInfo();
    }
    public String getReportTel() {
        return mModel.getReportTel();
    }

    public String getStoreName() {
        return mModel.getStoreName();
    }

    public void setStoreName(String storeName) {
        mModel.setStoreName(storeName);
    }

    public void setLiveType(int liveType){
        mModel.setLiveType(liveType);
    }

    public void setPlayType(int playtype){
        mModel.setPlayType(playtype);
    }

    public int getLiveType(){
        return mModel.getLiveType();
    }

    public int getPlaytype(){
        return mModel.getPlaytype();
    }

    @Override
    public void praiseSuccessed(boolean isPraise) {

    }

    @Override
    public void praiseFailed(String msg, boolean isNoNetWork) {

    }

}
