/*
 * Holds the state of a store's live-operation screen (store id and name, report text and phone,
 * play type and live type) behind plain getters and setters, and opens a DBHelper on the
 * application context when the model is built.
 */
package com.jh.patrol.storelive.model;

import com.jh.common.app.application.AppSystem;
import com.jh.patrol.storelive.callback.IBasePresenterCallback;

public class LiveOperateNewModel extends BaseModel {

    protected IBasePresenterCallback mBasePresenterCallback;
    private String mStoreId;
    private String mReportInfo;
    private String mReportTel;
    private String mStoreName;
    private int mPlaytype;
    private int mLiveType;
    private DBHelper dbHelper;

    public LiveOperateNewModel(IBasePresenterCallback basePresenterCallback) {
        super(basePresenterCallback);
        // Uses the context from AppSystem, not a caller's, so the helper does not depend on any
        // screen passed in.
        dbHelper = new DBHelper(AppSystem.getInstance().getContext());
    }

    @Override
    public void getPresenterCallback() {
    }

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String storeId) {
        this.mStoreId = storeId;
    }

    public void setReportInfo(String info) {
        this.mReportInfo = info;
    }

    public void setReportTel(String tel) {
        this.mReportTel=tel;
    }

    public String getReportInfo() {
        return mReportInfo;
    }

    public String getReportTel() {
        return mReportTel;
    }

    public String getStoreName(){
        return mStoreName;
    }

    public void setStoreName(String storeName){
       this.mStoreName=storeName;
    }

    public void setLiveType(int type){
        this.mLiveType=type;
    }

    /**
     * Writes mPlaytype, which is read back through getPlaytype.
     */
    public void setPlayType(int type){
        this.mPlaytype=type;
    }

    public int getLiveType(){
        return  mLiveType;
    }
    public int getPlaytype(){
        return  mPlaytype;
    }
}
