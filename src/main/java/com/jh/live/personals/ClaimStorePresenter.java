/*
 * Connects a store-claim screen to ClaimStoreModel. Store id and shop app id are read and written
 * on the model. requestClaimInfo and requestClaimStatus delegate to it, and getmData exposes the
 * claim info it holds. The model gets this presenter as its IClaimStoreCallback. Each of the four
 * result methods relays success or failure to the view callback, if one is set. All methods need
 * getModel to have run first.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IClaimStoreViewCallback;
import com.jh.live.models.ClaimStoreModel;
import com.jh.live.personals.callbacks.IClaimStoreCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.tasks.dtos.results.ResClaimInfoDto;

public class ClaimStorePresenter extends BasePresenter implements IClaimStoreCallback{
    
    private ClaimStoreModel mModel;
    
    private IClaimStoreViewCallback mViewCallback;
    
    public ClaimStorePresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
    }

    @Override
    public void getViewCallback() {
        // The base callback must implement IClaimStoreViewCallback, or this cast throws
        // ClassCastException.
        mViewCallback=(IClaimStoreViewCallback)mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel=new ClaimStoreModel(this);
    }
    
    public String getmStoreId(){
        return  mModel.getmStoreId();
    }
    
    public void setmStoreId(String mStoreId){
        mModel.setmStoreId(mStoreId);
    }
    
    public String getmShopAppId(){
        return mModel.getmShopAppId();
    }
    
    public void setmShopAppId(String mShopAppId){
        mModel.setmShopAppId(mShopAppId);
    }
    
    /**
     * Returns whatever claim info the model currently holds, with no request made here.
     */
    public ResClaimInfoDto getmData(){
        return mModel.getmData();
    }
    
    public void requestClaimInfo(){
        mModel.requestClaimInfo();
    }
    
    /**
     * The status result is typed as a business-licence response, unlike the claim-info request.
     */
    public void requestClaimStatus(){
        mModel.requestClaimStatus();
    }

    @Override
    public void requestClaimInfoSuccessed(ResClaimInfoDto result) {
        // Each relay drops the result silently when no view callback has been set.
        if(mViewCallback!=null){
            mViewCallback.requestClaimInfoSuccessed(result);
        }
    }

    @Override
    public void requestClaimInfoFailed(String msg, boolean isNetError) {
        if(mViewCallback!=null){
            mViewCallback.requestClaimInfoFailed(msg, isNetError);
        }
    }

    @Override
    public void requestClaimStatusSuccessed(ResBusinessLicenseDto result) {
        if(mViewCallback!=null){
            mViewCallback.requestClaimStatusSuccessed(result);
        }
    }

    @Override
    public void requestClaimStatusFailed(String msg, boolean isNetError) {
        if(mViewCallback!=null){
            mViewCallback.requestClaimStatusFailed(msg, isNetError);
        }
    }
}
