/*
 * Presenter for a recruitment and store-entry screen: it owns a RecruitmentModel that holds the
 * store id, store state, audit message, protocol URL, claim flag and several per-section status
 * values, each read or written through a delegating method here. getBusinessApplyDetail asks the
 * model for the application detail, and the outcome returns through successed or failed, which are
 * passed on to the IRecruitmentViewCallback only while it is set. getTipMessage asks the model for
 * a message for a given audit status.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IRecruitmentViewCallback;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.callbacks.IRecruitmentCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;

/**
 * 招募入驻
 */
public class RecruitmentPresenter extends BasePresenter implements IRecruitmentCallback{

    private RecruitmentModel mModel;
    private IRecruitmentViewCallback mViewCallback;

    public RecruitmentPresenter(Context context, IBaseViewCallback callback) {
        super(context, callback);
    }

    @Override
    public void getViewCallback() {
        // Throws ClassCastException if the view callback does not implement
        // IRecruitmentViewCallback.
        mViewCallback = (IRecruitmentViewCallback) mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Every delegating method dereferences mModel, so this must run before any of them is
        // called.
        mModel = new RecruitmentModel(this);
    }

    @Override
    public void successed(ResBusinessReplyDetail data) {
        // A result that arrives while no view callback is set is dropped.
        if(mViewCallback != null){
            mViewCallback.successed(data);
        }
    }

    @Override
    public void failed(String msg, boolean isNoNetWork) {
        if(mViewCallback != null){
            mViewCallback.failed(msg,isNoNetWork);
        }
    }

    public void getBusinessApplyDetail(){
        // The response comes back through successed or failed, not as a return value.
        mModel.getBusinessApplyDetail();
    }

    public void setAuditInfoStatus(int audit){
        // The status setters only hand their integer to the model; this presenter keeps no copy.
        mModel.setAuditInfoStatus(audit);
    }

    public void setBusinessLicenseInfoStatus(int status){
        mModel.setBusinessLicenseInfoStatus(status);
    }

    public void setBaseInfoStatus(int infoStatus){
        mModel.setBaseInfoStatus(infoStatus);
    }

    public void setExtInfoStatus(int extInfoStatus){
        mModel.setExtInfoStatus(extInfoStatus);
    }

    public void setLiveInfoStatus(int liveInfoStatus){
        mModel.setLiveInfoStatus(liveInfoStatus);
    }

    public void setSecurityInfoStatus(int securityInfoStatus){
        mModel.setSecurityInfoStatus(securityInfoStatus);
    }

    public String getTipMessage(int mAuditStatus){
        // Takes the status as an argument instead of reading one stored on the model.
        return mModel.getTipMessage(mAuditStatus);
    }

    public void setStoreId(String storeId){
        mModel.setStoreId(storeId);
    }

    public String getStoreId(){
        return mModel.getStoreId();
    }

    public void setStoreState(int storeState){
        mModel.setStoreState(storeState);
    }

    public int getStoreState(){
        return mModel.getStoreState();
    }

    public void setAuditMsg(String auditFailMes){
        // Stored through setAuditMsg but read back through getAuditFailMes.
        mModel.setAuditMsg(auditFailMes);
    }

    public String getAuditFailMes(){
        return mModel.getAuditFailMes();
    }

    public void setProtocolUrl(String protocolUrl){
        mModel.setProtocolUrl(protocolUrl);
    }

    public String getProtocolUrl(){
        return mModel.getProtocolUrl();
    }


    public boolean ismIsClaim() {
        return mModel.ismIsClaim();
    }

    public void setmIsClaim(boolean mIsClaim) {
        mModel.setmIsClaim(mIsClaim);
    }
}
