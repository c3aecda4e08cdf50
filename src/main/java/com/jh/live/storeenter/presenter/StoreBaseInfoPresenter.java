/*
 * Mediates the store base-info form, where nearly every setter and getter forwards to
 * StoreBaseInfoModel. The model is built with this presenter as its IStoreBaseInfoCallback. It
 * reports loads, submits, street lookups and community lookups back through the overridden
 * callback methods, and each of these passes the result on to the view only when mViewCallback is
 * set. The one piece of state held here is operateTypeList. getOperateType fills it through a
 * direct ICallBack instead of the model's callback interface.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.GetCommunityByLocationIdRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.storeenter.dto.resp.ResBusniessBaseInfo;
import com.jh.live.storeenter.dto.resp.StoreBaseInfoOprateRes;
import com.jh.live.storeenter.interfaces.IStoreBaseInfoViewCallback;
import com.jh.live.storeenter.model.StoreBaseInfoModel;
import com.jh.live.storeenter.presenter.callback.IStoreBaseInfoCallback;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.views.dtos.DataModel;
import com.jh.liveinterface.dto.AreaSelectDto;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 商家基础信息Presenter类
 */

public class StoreBaseInfoPresenter extends BasePresenter
        implements IStoreBaseInfoCallback {
    private StoreBaseInfoModel mModel;
    private IStoreBaseInfoViewCallback mViewCallback;

    /**
     * Both the view callback and the context go to BasePresenter; mViewCallback and mModel are
     * assigned only when getViewCallback and getModel run.
     */
    public StoreBaseInfoPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback(){
        // The cast requires that the view callback handed to the constructor implements
        // IStoreBaseInfoViewCallback; any other type throws ClassCastException here.
        mViewCallback = (IStoreBaseInfoViewCallback)mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Passing this makes the presenter the model's callback target, which is how successed,
        // failed and the other overrides below get called.
        mModel = new StoreBaseInfoModel(this);
    }

    @Override
    public void successed(ResBusniessBaseInfo data) {
        // The null check lets a model reply that arrives before getViewCallback has run, or with
        // no view set, be dropped without an exception.
        if(mViewCallback != null)
            mViewCallback.successed(data);
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null)
            mViewCallback.failed(msg,isNoNetWork);
    }

    /**
     * 获取基础信息
     */
    public void getBusinessBaseInfo() {
        mModel.getBusinessBaseInfo();
    }

    public void setStoreId(String storeId) {
        mModel.setStoreId(storeId);
    }

    public void setStoreType(int type) {
        mModel.setStoreType(type);
    }

    public int getSaveState(){
        return mModel.getSaveState();
    }

    public void setSaveState(int saveState){
        mModel.setSaveState(saveState);
    }

    public void setModuleId(String moduleId){
        mModel.setModuleId(moduleId);
    }

    @Override
    public void submitSuccessed(ResApplyCommentDto data) {
        if(mViewCallback != null)
            mViewCallback.submitSuccessed(data);
    }

    @Override
    public void submitFailed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null)
            mViewCallback.submitFailed(msg,isNoNetWork);
    }

    public void setLogoUrl(String url) {
        mModel.setLogoUrl(url);
    }

    public String getLogoUrl() {
        return mModel.getLogoUrl();
    }

    public void setAddress(String addreess) {
        mModel.setAddress(addreess);
    }

    public void setLocationAddress(String address){
        mModel.setLocationAddress(address);
    }

    public void setBusDes(String busDes) {
        mModel.setBusDes(busDes);
    }

    public void setProvince(String province) {
        mModel.setProvince(province);
    }

    public void setProvinceCode(String provinceCode){
        mModel.setProvinceCode(provinceCode);
    }

    public void setCity(String city) {
        mModel.setCity(city);
    }

    public void setCityCode(String cityCode){
        mModel.setCityCode(cityCode);
    }

    public void setDistrict(String district) {
        mModel.setDistrict(district);
    }

    public void setDistrictCode(String districtCode){
        mModel.setDistrictCode(districtCode);
    }

    public String getDistrict(){
        return mModel.getDistrict();
    }

    public String getDistrictCode(){
        return mModel.getDistrictCode();
    }

    public void setLongitude(String lng) {
        mModel.setLongitude(lng);
    }

    public void setLatitude(String lat) {
        mModel.setLatitude(lat);
    }

    public String getLatitude(){
        return mModel.getLatitude();
    }

    public void setStoreName(String storeName) {
        mModel.setStoreName(storeName);
    }

    public void setTel(String tel) {
        mModel.setTel(tel);
    }

    public void setOrderTel(String orderTel) {
        // The order phone number is stored through the model's setMealTel.
        mModel.setMealTel(orderTel);
    }

    public boolean checkTel() {
        // Both checks run inside the model on the numbers given to setTel and setOrderTel, so set
        // those first.
        return mModel.checkTel();
    }

    public boolean checkOrderTel() {
        return mModel.checkOrderTel();
    }

    /**
     * 提交营业基础信息
     */
    public void submitBusinessBaseInfo(){
        // The outcome comes back through submitSuccessed or submitFailed.
        mModel.submitBusinessBaseInfo();
    }

    public String getStoreId() {
        return mModel.getStoreId();
    }

    public String getStoreName() {
        return mModel.getStoreName();
    }

    public AreaSelectDto getBaseInfo(){
        return mModel.getBaseInfo();
    }

    private ArrayList<DataModel> operateTypeList = new ArrayList<>();
    public void getOperateType(){
        mModel.getOperateTypeList(mContext, new ICallBack<StoreBaseInfoOprateRes>() {
            @Override
            public void success(StoreBaseInfoOprateRes obj) {
                // Success only rebuilds operateTypeList and does not notify the view; failure
                // calls getOperateTypeFail.
                reGroupData(obj);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mViewCallback != null){
                    mViewCallback.getOperateTypeFail(errMsg,isNoNetWork);
                }
            }
        });
    }

    /*
        重组经营类型
     */
    private void reGroupData(StoreBaseInfoOprateRes obj) {
        operateTypeList.clear();
        if(obj != null && obj.getOperateTypes() != null &&
                obj.getOperateTypes().size() > 0){
            // Only the first top-level operate type is read. Example: with types [A with sub-types
            // {id 5, name "x"}, B with sub-types], the list becomes one entry with code "5" and
            // name "x", and B is ignored.
            StoreBaseInfoOprateRes.OperateTypes typeInfo =
                    obj.getOperateTypes().get(0);
            if(typeInfo.getTwoLevelOperateTypes() != null &&
                    typeInfo.getTwoLevelOperateTypes().size() > 0){
                for(StoreBaseInfoOprateRes.OperateTypes.TwoLevelOperateTypes temp : typeInfo.getTwoLevelOperateTypes()){
                    DataModel dataModel = new DataModel();
                    dataModel.setCode(String.valueOf(temp.getId()));
                    // String.valueOf turns a null name into the text "null" instead of throwing.
                    dataModel.setName(String.valueOf(temp.getName()));
                    operateTypeList.add(dataModel);
                }
            }
        }
    }

    public ArrayList<DataModel> getOperateTypeList() {
        // Returns the live field, which reGroupData clears and refills on every successful
        // getOperateType.
        return operateTypeList;
    }

    public void setLevelId(String levelId) {
        mModel.setLevelId(levelId);
    }

    public void setCooperlayOutId(String layOutId){
        mModel.setCooperlayOutId(layOutId);
    }

    public void getStreetInfo() {
        // The result arrives through getStreetInfoSuccess or getStreetInfoFail; after that,
        // getStreetDatas returns the model's list.
        mModel.getStreetInfo();
    }

    public List<DataModel> getStreetDatas() {
        return mModel.getStreetDatas();
    }

    public void setLocationId(String code) {
        mModel.setLocationId(code);
    }

    public String getLocationId(){
        return mModel.getLocationId();
    }

    @Override
    public void getStreetInfoSuccess() {
        if(mViewCallback != null){
            mViewCallback.getStreetInfoSuccess();
        }
    }

    @Override
    public void getStreetInfoFail(String errMsg, boolean isNoNetWork) {
        if(mViewCallback != null){
            mViewCallback.getStreetInfoFail(errMsg,isNoNetWork);
        }
    }

    public void setBaseInfoContact(String baseinfo_contact) {
        // The contact name is stored through the model's setLinkName, and the community code
        // through setCommunityId.
        mModel.setLinkName(baseinfo_contact);
    }

    public void setCommunityCode(String communityCode) {
        mModel.setCommunityId(communityCode);
    }

    public void setCommunityName(String communityName) {
        mModel.setCommunityName(communityName);
    }

    /**
     * 获取小区数据
     */
    public void getCommunityData(){
        mModel.getCommunityData();
    }

    public ArrayList<DataModel> getCommunityTypeList(){
        // The raw cast succeeds only if the model's community list really is an ArrayList.
        return (ArrayList)mModel.getCommunityDatas();
    }

    @Override
    public void getCommunityDataSuccess(GetCommunityByLocationIdRes res) {
        if(mViewCallback != null){
            mViewCallback.getCommunitySuccess(res);
        }
    }

    @Override
    public void getCommunityDataFail(String errMsg, boolean isNoNetWork) {
        if(mViewCallback != null){
            mViewCallback.getCommunityFail(errMsg,isNoNetWork);
        }
    }

    public void requestAreaData(String storeAreaName, String StoreAreaLevel, String storeAreaCode, final TextView store_district_name) {
        // Only level "3" with a non-empty name does anything. Example: name "X", level "3", code
        // "C" shows "X" in the field, locks it, stores "C" as the district code and requests that
        // district's streets. An empty name, an empty level or any other level leaves the view and
        // the model as they were.
        if (!TextUtils.isEmpty(StoreAreaLevel) && StoreAreaLevel.equals("3")) {
            if (!TextUtils.isEmpty(storeAreaName)) {
                store_district_name.setText(storeAreaName);
                store_district_name.setEnabled(false);
                mModel.setDistrictCode(storeAreaCode);
                mModel.getStreetInfo();
            }
        } else if (!TextUtils.isEmpty(StoreAreaLevel) && StoreAreaLevel.equals("2")) {
        }
    }


}
