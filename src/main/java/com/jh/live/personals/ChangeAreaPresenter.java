/*
 * Gives an area-picker screen synchronous access to ChangeAreaModel. List queries return from the
 * model immediately and are pushed to the view callback within the same call. A null list is
 * replaced by an empty one, so the view never receives null. Changing the current area code also
 * notifies the view. The model receives this presenter as its IChangeAreaCallback, but no method
 * of that interface is overridden here. All methods need getModel to have run first.
 */
package com.jh.live.personals;

import android.content.Context;
import android.text.TextUtils;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IChangeAreaViewCallback;
import com.jh.live.models.ChangeAreaModel;
import com.jh.live.personals.callbacks.IChangeAreaCallback;
import com.jh.liveinterface.dto.AreaDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeAreaPresenter extends BasePresenter implements IChangeAreaCallback{
    
    private ChangeAreaModel mModel;
    
    private IChangeAreaViewCallback mViewCallback;
    
    public ChangeAreaPresenter(Context context, IBaseViewCallback viewCallback) {
        super(context, viewCallback);
    }

    @Override
    public void getViewCallback() {
        // The base callback must implement IChangeAreaViewCallback, or this cast throws
        // ClassCastException.
        mViewCallback=(IChangeAreaViewCallback)mBaseViewCallback;
    }

    @Override
    public void getModel() {
        mModel=new ChangeAreaModel(this);
    }
    
    public AreaDto getmCurrentArea(){
        return mModel.getmCurrentArea();
    }
    
    /**
     * A null or empty full name is replaced with the lbl_no_area string resource, so the caller
     * always gets displayable text.
     */
    public String getmCurrentAreaAllName(){
        String name=mModel.getmCurrentAreaAllName();
        if(TextUtils.isEmpty(name)){
            name=mContext.getResources().getString(R.string.lbl_no_area);
        }
        return name;
    }
    
    public boolean ismIsShowAllArea(){
        return mModel.ismIsShowAllArea();
    }
    
    public void setmIsShowAllArea(boolean isAll){
        mModel.setmIsShowAllArea(isAll);
    }
    
    public String getmCurrentAreaCode(){
        return mModel.getmCurrentAreaCode();
    }
    
    /**
     * The view is told that the area was found right after the code is stored; nothing is fetched
     * or checked here first.
     */
    public void setmCurrentAreaCode(String code){
        mModel.setmCurrentAreaCode(code);
        if (mViewCallback != null) {
            mViewCallback.getAreaByCodeSuccess();
        }
    }
    
    
    /**
     * The same pattern as searchArea, selectSubArea and getHistoryArea: null becomes an empty list
     * before it is handed to the view.
     */
    public void getAllArea(){
        List<AreaDto> list=mModel.getAllArea();
        if(list==null){
            list=new ArrayList<AreaDto>();
        }
        if (mViewCallback != null) {
            mViewCallback.getAllAreaSuccess(list);
        }
    }
    
    public void searchArea(String key){
        List<AreaDto> list=mModel.searchArea(key);
        if(list==null){
            list=new ArrayList<AreaDto>();
        }
        if (mViewCallback != null) {
            mViewCallback.searchAreaSuccess(list);
        }
    }
    
    public void selectSubArea(String code,int level){
        List<AreaDto> list=mModel.selectSubArea(code, level);
        if(list==null){
            list=new ArrayList<AreaDto>();
        }
        if (mViewCallback != null) {
            mViewCallback.getSubAreaSuccess(list);
        }
    }

    /**
     * Unlike the list methods, the single-area lookups return the model's result directly, with no
     * null substitution and no view callback.
     */
    public AreaDto selectAreaByCode(String code) {
        return mModel.selectAreaByCode(code);
    }

    public AreaDto selectParentArea(String code){
        return mModel.selectParentArea(code);
    }
    
    public void getHistoryArea(){
        List<AreaDto> list=mModel.getHistoryArea();
        if(list==null){
            list=new ArrayList<AreaDto>();
        }
        if (mViewCallback != null) {
            mViewCallback.getHistoryAreaSuccess(list);
        }
    }
    
    /**
     * Passes all eleven values through in the same order; the view is not notified after the
     * insert.
     */
    public void insertHistoryArea(String code,String name,String spell_code,int level,String index,
            double lat,double lng,double ne_lat,double ne_lng,double sw_lat,double sw_lng){
        mModel.insertHistoryArea(code, name, spell_code, level, index, lat, lng, ne_lat, ne_lng, sw_lat, sw_lng);
    }
    
}
