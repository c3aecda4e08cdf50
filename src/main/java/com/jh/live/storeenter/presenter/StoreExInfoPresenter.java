/*
 * Connects a store extended-info screen to StoreExInfoModel. Every getter and setter forwards to
 * the model, and the presenter keeps none of the form values (categories, district code,
 * restaurant size, two on/off switches, store, module and cooperlayOut ids) itself.
 * getBusinessExInfo and submitExInfo are handed to the model, which was given this presenter as
 * its IStoreExInfoCallback. The four callback methods at the end relay results to the view only
 * when a view callback is set. getModel must run before any delegating method, and getViewCallback
 * must run before results can reach the view.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessCategory;
import com.jh.live.storeenter.dto.resp.ResBusniessExInfo;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;
import com.jh.live.storeenter.interfaces.IStoreExInfoViewCallback;
import com.jh.live.storeenter.model.StoreExInfoModel;
import com.jh.live.storeenter.presenter.callback.IStoreExInfoCallback;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;
import java.util.List;

public class StoreExInfoPresenter extends BasePresenter implements IStoreExInfoCallback {

    /**
     * Holds the inherited base callback narrowed to this screen's interface. It stays null until
     * getViewCallback runs, and every relay method below checks it, so results that arrive without
     * a view are dropped.
     */
    private IStoreExInfoViewCallback mViewCallback;
    private StoreExInfoModel mModel;

    public StoreExInfoPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // The cast throws ClassCastException if the view given to the constructor does not
        // implement IStoreExInfoViewCallback.
        mViewCallback = (IStoreExInfoViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Passing this makes the presenter the model's target for successed, failed,
        // submitSuccessed and submitFailed. Every delegating method dereferences mModel, so each
        // one throws NullPointerException if it is called before this.
        mModel = new StoreExInfoModel(this);
    }

    /**
     * Returns nothing, so the outcome reaches the view through successed or failed below.
     */
    public void getBusinessExInfo() {
        mModel.getBusinessExInfo();
    }

    public void setCategorys(List<ResBusinessCategory> categoryTags) {
        mModel.setCategorys(categoryTags);
    }

    public List<ResBusinessCategory> getCategoryTags() {
        return mModel.getCategoryTags();
    }

    /**
     * Categories are added and removed by a code string, unlike setCategorys, which takes whole
     * ResBusinessCategory objects.
     */
    public void removeCategory(String code) {
        mModel.removeCategory(code);
    }

    public void addCategory(String code) {
        mModel.addCategory(code);
    }

    public List<String> getCategoryIds() {
        return mModel.getCategoryIds();
    }
    public ArrayList<DataModel> getRestaurSizeDatas() {
        return mModel.getRestaurSizeDatas();
    }

    public void setDistrictCode(String mDistrictCode) {
        mModel.setDistrictCode(mDistrictCode);
    }

    public String getDistrictCode() {
        return mModel.getDistrictCode();
    }

    public void setRestaurSize(int mRestaurSize) {
        mModel.setRestaurSize(mRestaurSize);
    }

    public int getRestaurSize() {
        return mModel.getRestaurSize();
    }

    public void setBusNet(boolean isOpen) {
        mModel.setBusNet(isOpen);
    }

    public boolean getBusNet() {
        return mModel.getBusNet();
    }

    public void setCollDistr(boolean isOpen) {
        mModel.setCollDistr(isOpen);
    }

    public boolean getCollDistr() {
        return mModel.getCollDistr();
    }

    /**
     * Sends what the setters above placed in the model, and the outcome comes back through
     * submitSuccessed or submitFailed.
     */
    public void submitExInfo() {
        mModel.submitExInfo();
    }

    public void setStoreState(int storeState) {
        mModel.setStoreState(storeState);
    }

    public void setBindStoreId(List<String> bindStoreId) {
        mModel.setBindStoreId(bindStoreId);
    }

    public int getStoreState() {
        return mModel.getStoreState();
    }

    public void setStoreId(String storeId) {
        mModel.setStoreId(storeId);
    }

    public void setModuleId(String moduleId) {
        mModel.setModuleId(moduleId);
    }

    public String getModuleId() {
        return mModel.getModuleId();
    }

    public String getCooperlayOutId() {
        return mModel.getCooperlayOutId();
    }

    public void setCooperlayOutId(String coopleryOutId) {
        mModel.setCooperlayOutId(coopleryOutId);
    }

    public void setOperItem(String operItem) {
        mModel.setOperItem(operItem);
    }

    @Override
    public void successed(ResBusniessExInfo resBusniessExInfo) {
        if (mViewCallback != null)
            mViewCallback.successed(resBusniessExInfo);
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        // isNoNetWork is passed on unchanged, so the view can tell a missing connection from other
        // failures.
        if (mViewCallback != null)
            mViewCallback.failed(msg, isNoNetWork);
    }

    @Override
    public void submitSuccessed(StoreExInfoRes storeExInfoRes) {
        if (mViewCallback != null)
            mViewCallback.submitSuccessed(storeExInfoRes);
    }

    @Override
    public void submitFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null)
            mViewCallback.submitFailed(msg, isNoNetWork);
    }

}
