/*
 * Drives a qualifications form. The accessors edit the model's ReqSubmitQualificationsDto in
 * place, covering a level document that is either uploaded (levelReplying "0") or being applied
 * for ("1"), plus lists of health-certificate and supplier URLs. Store id, status, module id and
 * cooperlayOut id pass straight through to the model. checkCanSubmit gates submission on those
 * fields. requestQualifications and submitQualifications are forwarded to the model, and its
 * results reach the view through the four callback methods at the end, each skipped when no view
 * callback is set.
 */
package com.jh.live.storeenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.req.ReqSubmitQualificationsDto;
import com.jh.live.storeenter.dto.resp.ResQualificationsDto;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;
import com.jh.live.storeenter.interfaces.ISubmitQualificationsViewCallback;
import com.jh.live.storeenter.model.SubmitQualificationsModel;
import com.jh.live.storeenter.presenter.callback.ISubmitQualificationsCallback;

import java.util.List;

public class SubmitQualificationsPresenter extends BasePresenter implements ISubmitQualificationsCallback {

    private ISubmitQualificationsViewCallback mViewCallback;
    private SubmitQualificationsModel mModel;

    public SubmitQualificationsPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException if the constructor's view callback does not implement
        // ISubmitQualificationsViewCallback.
        mViewCallback = (ISubmitQualificationsViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Passing this routes the model's request and submit results to the four callback methods
        // below. Every accessor dereferences mModel, so each one throws NullPointerException if it
        // is called before this.
        mModel = new SubmitQualificationsModel(this);
    }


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

    public void setModuleId(String moduleId) {
        mModel.setModuleId(moduleId);
    }

    public void setCooperlayOutId(String coopleryOutId) {
        mModel.setCooperlayOutId(coopleryOutId);
    }

    public ReqSubmitQualificationsDto getmInfo() {
        return mModel.getmInfo();
    }

    public void requestQualifications() {
        mModel.requestQualifications();
    }

    public void submitQualifications() {
        mModel.submitQualifications();
    }

    public void setQuantization(String mWebQuantization) {
        // The level document URL goes into levelUrl. While "0" is chosen, deleteQuantization
        // resets it to "", which makes checkCanSubmit fail.
        mModel.getmInfo().setLevelUrl(mWebQuantization);
    }

    public void deleteQuantization() {
        mModel.getmInfo().setLevelUrl("");
    }

    public void chooseUploadLevel() {
        mModel.getmInfo().setLevelReplying("0");
    }

    public void chooseApplyingLevel() {
        // Choosing to apply ("1") leaves levelUrl as it is, and checkCanSubmit simply stops
        // requiring it.
        mModel.getmInfo().setLevelReplying("1");
    }

    public void setHealthCertiUrls(List<String> healthCertiUrlList) {
        // A null or empty list here makes checkCanSubmit return false.
        mModel.getmInfo().setHealthCertiUrls(healthCertiUrlList);

    }

    public void setSupplierUrls(List<String> supplierUrlList) {
    }

    /**
     * Example: levelReplying "1", a health list holding one URL and a null supplier list gives
     * false, because all three checks must pass. With levelReplying "0", an empty levelUrl also
     * fails. getLevelReplying must not be null, or equals throws.
     */
    public boolean checkCanSubmit() {
        ReqSubmitQualificationsDto info = mModel.getmInfo();
        if (info == null) {
            return false;
        }

        boolean replyingCheck;
        if (info.getLevelReplying().equals("0")) {
            replyingCheck = !TextUtils.isEmpty(info.getLevelUrl());
        } else {
            replyingCheck = true;
        }

        boolean HealthCerUrlsCheck = info.getHealthCertiUrls() != null
                && info.getHealthCertiUrls().size() != 0;

        boolean SupplierUrlsCheck = info.getSupplierUrls() != null
                && info.getSupplierUrls().size() != 0;

        return replyingCheck && HealthCerUrlsCheck && SupplierUrlsCheck;
    }

    @Override
    public void submitQualificationsSuccessed(StoreExInfoRes data) {
        if (mViewCallback != null)
            mViewCallback.submitQualificationsSuccessed(data);
    }

    @Override
    public void submitQualificationsFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null)
            mViewCallback.submitQualificationsFailed(msg, isNoNetWork);
    }

    @Override
    public void requestQualificationsSuccessed(ResQualificationsDto data) {
        if (mViewCallback != null)
            mViewCallback.requestQualificationsSuccessed(data);
    }

    @Override
    public void requestQualificationsFailed(String msg, boolean isNoNetWork) {
        if (mViewCallback != null)
            mViewCallback.requestQualificationsFailed(msg, isNoNetWork);
    }

}
