/*
 * Presenter for choosing a province, city and district: it owns a SelectDistrictModel that stores
 * each level's code and the district name, read and written through the getters and setters here.
 * getProvinceInfo, getCityInfo and getDistrictInfo start the model's requests, and every level's
 * result returns through the same successed and failed pair with one ResDistrictInfoDto type.
 * Those results reach the ISelectDistrictViewCallback only while it is set.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ISelectDistrictViewCallback;
import com.jh.live.models.SelectDistrictModel;
import com.jh.live.personals.callbacks.ISelectDistrictCallback;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;

/**
 * 城市列表
 */
public class SelectDistrictPresenter  extends BasePresenter implements ISelectDistrictCallback{

    private SelectDistrictModel mModel;
    private ISelectDistrictViewCallback mViewCallback;

    public SelectDistrictPresenter(Context context, IBaseViewCallback callback) {
        super(context, callback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException if the view callback does not implement
        // ISelectDistrictViewCallback.
        mViewCallback = (ISelectDistrictViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Every delegating method dereferences mModel, so this must run before any of them.
        mModel = new SelectDistrictModel(this);
    }

    @Override
    public void successed(ResDistrictInfoDto data) {
        if(mViewCallback != null){
            // All three levels arrive here, so the view itself must know which level it asked for.
            mViewCallback.successed(data);
        }
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null){
            mViewCallback.failed(msg,isNoNetWork);
        }
    }

    public String getProvinceCode(){
        return mModel.getProvinceCode();
    }

    public void setProvinceCode(String provinceCode){
        mModel.setProvinceCode(provinceCode);
    }

    public String getCityCode(){
        return mModel.getCityCode();
    }

    public void setCityCode(String cityCode){
        mModel.setCityCode(cityCode);
    }

    public String getDistrictCode(){
        return mModel.getDistrictCode();
    }

    public void setDistrictCode(String districtCode){
        mModel.setDistrictCode(districtCode);
    }

    public void setDistrictName(String districtName){
        mModel.setDistrictName(districtName);
    }

    public String getDistrictName(){
        return mModel.getDistrictName();
    }

    public void getProvinceInfo(){
        mModel.getProvinceInfo();
    }

    public void getCityInfo(){
        // Nothing is returned; the result arrives through successed or failed.
        mModel.getCityInfo();
    }

    public void getDistrictInfo(){
        mModel.getDistrictInfo();
    }

}
