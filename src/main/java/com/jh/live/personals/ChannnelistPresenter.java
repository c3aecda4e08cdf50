/*
 * Lets a channel-binding screen stage values on ChannelListModel and trigger its two requests.
 * Setters for store id, store type, title, DVRSERNO, channel number, ModuleId and CooperlayOutId
 * write straight into the model. submitChannelNumber and getLiveTitleInfo then delegate to it.
 * Results reach the view only when the model calls one of the four IChannelListCallback methods
 * here, each of which relays to the view callback if one is set. All methods need getModel to have
 * run first.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IChannelListViewCallback;
import com.jh.live.models.ChannelListModel;
import com.jh.live.personals.callbacks.IChannelListCallback;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResSubmitChannel;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;

public class ChannnelistPresenter extends BasePresenter implements IChannelListCallback{
    
    private ChannelListModel mModel;
    
    private IChannelListViewCallback mViewCallback;
    
    public ChannnelistPresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
    }

    @Override
    public void getViewCallback() {
        // The base callback must implement IChannelListViewCallback, or this cast throws
        // ClassCastException.
        mViewCallback=(IChannelListViewCallback)mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel=new ChannelListModel(this);
    }
    
    public String getmStoreId(){
        return  mModel.getmStoreId();
    }
    
    public void setmStoreId(String mStoreId){
        mModel.setmStoreId(mStoreId);
    }
    
    public int getmStoreStatus(){
        return mModel.getmStoreStatus();
    }
    
    public void setStoreType(int type){
        mModel.setStoreType(type);
    }
    
    /**
     * The presenter's title maps to the model's current title, under a different name.
     */
    public void setLiveTitle(String title){
        mModel.setCurrentTitle(title);
    }
    
    public void setDVRSERNO(String DVRSERNO){
        mModel.setDVRSERNO(DVRSERNO);
    }
    
    public void setChannelNumber(String nunber){
        mModel.setChannelNumber(nunber);
    }
    
    /**
     * Nothing is sent from the presenter itself; whatever values the model holds at this moment
     * are its concern.
     */
    public void submitChannelNumber(){
        mModel.submitChannelNumber();
    }
    
    public void getLiveTitleInfo(){
        mModel.getLiveTitleInfo();
    }
    
    /**
     * Returns the model's list as it stands, which may still be unfilled before getLiveTitleInfo
     * has reported success.
     */
    public ArrayList<DataModel>  getTitleDatas(){
        return mModel.getTitleDatas();
    }
    
    public void setModuleId(String ModuleId){
        mModel.setModuleId(ModuleId);
    }
    
    public void setCooperlayOutId(String CooperlayOutId){
        mModel.setCooperlayOutId(CooperlayOutId);
    }

    @Override
    public void submitChannelNumberSuccessed(ResSubmitChannel result) {
        // Each relay drops the result silently when no view callback has been set.
        if (mViewCallback != null) {
            mViewCallback.submitChannelNumberSuccessed(result);
        }
    }

    @Override
    public void submitChannelNumberFailed(String msg, boolean isNetError) {
        if (mViewCallback != null) {
            mViewCallback.submitChannelNumberFailed(msg, isNetError);
        }
    }

    @Override
    public void getLiveTitleSuccessed(ResLiveTitleInfos result) {
        if (mViewCallback != null) {
            mViewCallback.getLiveTitleSuccessed(result);
        }
    }

    @Override
    public void getLiveTitleFailed(String msg, boolean isNetError) {
        if (mViewCallback != null) {
            mViewCallback.getLiveTitleFailed(msg, isNetError);
        }
    }
}
