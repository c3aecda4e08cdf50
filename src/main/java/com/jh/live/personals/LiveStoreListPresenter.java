/*
 * Presenter for a store list. It passes list, filter, area and location calls to
 * LiveStoreListModel. It also hands itself to that model as the ILiveStoreListCallback and
 * forwards each result to the view callback. Each forwarding method first checks mViewCallback for
 * null, so results are dropped while it is unset. The only decision made here is
 * checkIsAlertChangeArea, which compares an area code with the model's current area.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ILiveStoreListViewCallback;
import com.jh.live.models.LiveStoreListModel;
import com.jh.live.personals.callbacks.ILiveStoreListCallback;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;
import com.jh.live.utils.DateHelper;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.LocationDto;

public class LiveStoreListPresenter extends BasePresenter implements ILiveStoreListCallback {

    private ILiveStoreListViewCallback mViewCallback;
    private LiveStoreListModel mModel;

    public LiveStoreListPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException if the base view callback does not implement
        // ILiveStoreListViewCallback.
        mViewCallback = (ILiveStoreListViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // The presenter goes in as the model's callback, so model results come back through the
        // methods below.
        mModel = new LiveStoreListModel(this);
    }

    @Override
    public void refreshListSuccess(ResLiveStoreListDto datas) {
        // Results that arrive before getViewCallback has set the view callback are dropped.
        if(mViewCallback!=null){
            mViewCallback.refreshListSuccess(datas);
        }
    }

    @Override
    public void refreshListFail(String msg, boolean isNoNet) {
        if(mViewCallback!=null){
            mViewCallback.refreshListFail(msg,isNoNet);
        }
    }

    @Override
    public void loadMoreListSuccess(ResLiveStoreListDto datas) {
        if(mViewCallback!=null){
            mViewCallback.loadMoreListSuccess(datas);
        }
    }

    @Override
    public void loadMoreListFail(String msg, boolean isNoNet) {
        if(mViewCallback!=null){
            mViewCallback.loadMoreListFail(msg,isNoNet);
        }
    }

    @Override
    public void getFilterSuccess(ResLiveStoreFilterDto datas) {
        if(mViewCallback!=null){
            mViewCallback.getFilterSuccess(datas);
        }
    }

    @Override
    public void getFilterFail(String msg, boolean isNoNet) {
        if(mViewCallback!=null){
            mViewCallback.getFilterFail(msg,isNoNet);
        }
    }

    public void clearFilter(){
         mModel.clearFilter();
    }

    public AreaDto getAreaByCode(String areaCode) {
        return mModel.getAreaByCode(areaCode);
    }

    public AreaDto getParentArea(String code) {
        return mModel.getParentArea(code);
    }

    public boolean checkIsAlertChangeArea(String areaCode) {
        // A null current area returns true before its time is read.
        AreaDto currentDto = mModel.getCurrentArea();
        if (currentDto == null)
            return true;
        // When DateHelper.isAfterDay reports false for the current area's stored time, the method
        // returns false whatever areaCode is.
        boolean isAlertTime = DateHelper.isAfterDay(currentDto.getTime());
        if (!isAlertTime)
            return false;
        String currentCode = currentDto.getCode();
        // The match depends on the current area's level: level 1 compares the first 2 characters
        // of the current code, level 2 the first 4, and other levels need an exact match. For
        // example, current level-1 code "110000" against "110105" shares "11", so no alert, while
        // "120000" alerts. A current code shorter than the prefix, or a null areaCode, throws.
        if (currentDto.getLevel() == 1) {
            if (areaCode.equals(currentCode)
                    || areaCode.startsWith(currentCode.substring(0, 2)))
                isAlertTime = false;
        } else if (currentDto.getLevel() == 2) {
            if (areaCode.equals(currentCode)
                    || areaCode.startsWith(currentCode.substring(0, 4)))
                isAlertTime = false;
        } else {
            if (areaCode.equals(currentCode))
                isAlertTime = false;
        }
        return isAlertTime;
    }

    public AreaDto getCurrentArea() {
        return mModel.getCurrentArea();
    }

    public void setCurrentArea(AreaDto current) {
        mModel.setCurrentArea(current);
    }

    public AreaDto getCacheArea() {
        return mModel.getCacheArea();
    }

    public LocationDto getCacheLocation() {
        return mModel.getCacheLocation();
    }

    public void setCurrentLocation(LocationDto current) {
        mModel.setCurrentLocation(current);
    }

    public LocationDto getCurrentLocation() {
        return mModel.getCurrentLocation();
    }

    public void updateLocation(double lat,double lng) {
        mModel.updateLocation(lat,lng);
    }

    public void updateArea(AreaDto area) {
        mModel.updateArea(area);
    }

    public void getFilter(String areaCode, int level) {
        mModel.getFilter(areaCode,level);
    }

    public void refreshListByFilter(String filter,int type) {
        mModel.filterList(filter,type);
    }

    public void setSeachContent(String content){
        mModel.setSeachContent(content);
    }

    public void refreshList() {
        mModel.refreshList();
    }

    public void loadMoreList(){
        mModel.loadMoreList();
    }
}
