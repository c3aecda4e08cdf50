/*
 * Sits between a business-hours screen and BusinessHoursModel. The base-class hooks
 * getViewCallback and getModel fill mViewCallback and mModel. Every other public method passes
 * straight to mModel and needs getModel to have run first, or it throws NullPointerException. The
 * model is handed this presenter as its IBusinessHourListsCallback. Each of the six result methods
 * relays the outcome of a get, add or delete to the view callback. Apart from buildTimeString, the
 * presenter holds no logic or state of its own.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IBusinessHourListsViewCallback;
import com.jh.live.models.BusinessHoursModel;
import com.jh.live.personals.callbacks.IBusinessHourListsCallback;
import com.jh.live.tasks.dtos.results.ResAddBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResDelBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResGetBusinessHourDto;

import java.util.List;

public class BusinessHoursPresenter extends BasePresenter implements IBusinessHourListsCallback{

    private BusinessHoursModel mModel;

    private IBusinessHourListsViewCallback mViewCallback;

    public BusinessHoursPresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
    }

    @Override
    public void getViewCallback() {
        // The base callback must implement IBusinessHourListsViewCallback, or this cast throws
        // ClassCastException.
        mViewCallback=(IBusinessHourListsViewCallback)mBaseViewCallback;
    }

    @Override
    public void getModel() {
        // Passing this as the callback lets the model report its results back into the relay
        // methods below.
        mModel=new BusinessHoursModel(this);
    }

    /**
     * Joins the parts without padding or checks: 09, 00, 18, 30 gives 09:00-18:30, while 9 and 0
     * give 9:0. The method is not used by addBusinessHours, which passes the four parts to the
     * model separately.
     */
    public String buildTimeString(String startHour,String startMinute,String endHour,String endMinute){
        StringBuffer buffer=new StringBuffer();
        buffer.append(startHour);
        buffer.append(":");
        buffer.append(startMinute);
        buffer.append("-");
        buffer.append(endHour);
        buffer.append(":");
        buffer.append(endMinute);
        return buffer.toString();
    }
    
    public String getmStoreId(){
        return mModel.getmStoreId();
    }
    
    public void setmStoreId(String storeId){
        mModel.setmStoreId(storeId);
    }
    
    public List<String> getTimeList(){
        return  mModel.getTimeList();
    }
    
    public void deleteTime(String time){
        mModel.deleteTime(time);
    }
    
    public void addTime(String time){
        mModel.addTime(time);
    }
    
    public void getBusinessHours(){
        mModel.getBusinessHours();
    }
    
    public void addBusinessHours(String startHour,String startMinute,String endHour,String endMinute){
        mModel.addBusinessHours(startHour, startMinute, endHour, endMinute);
    }
    
    public void delBusinessHours(String timeInfo){
        mModel.delBusinessHours(timeInfo);
    }

    /**
     * Each relay drops the result silently when no view callback has been set.
     */
    @Override
    public void getSuccessed(ResGetBusinessHourDto result) {
        if (mViewCallback != null) {
            mViewCallback.getSuccessed(result);
        }
    }

    @Override
    public void getFailed(String msg, boolean isNetError) {
        if (mViewCallback != null) {
            mViewCallback.getFailed(msg, isNetError);
        }
    }

    @Override
    public void addSuccessed(ResAddBusinessHourDto result) {
        if (mViewCallback != null) {
            mViewCallback.addSuccessed(result);
        }
    }

    @Override
    public void addFailed(String msg, boolean isNetError) {
        if (mViewCallback != null) {
            mViewCallback.addFailed(msg, isNetError);
        }
    }

    @Override
    public void deleteSuccessed(ResDelBusinessHourDto result) {
        if (mViewCallback != null) {
            mViewCallback.deleteSuccessed(result);
        }
    }

    @Override
    public void deleteFailed(String msg, boolean isNetError) {
        if (mViewCallback != null) {
            mViewCallback.deleteFailed(msg, isNetError);
        }
    }
}
