/*
 * Model that holds store, report and live-play settings for a presenter and keeps the presenter
 * callback as an ILiveStorePraiseCallback. Every value is set and read through plain accessors
 * with no checks.
 */
package com.jh.models;

import com.jh.callback.IBasePresenterCallback;
import com.jh.callback.ILiveStorePraiseCallback;

public class LiveOperateNewModel extends BaseModel {
    private ILiveStorePraiseCallback callback;

    private String mStoreId;
    private String mReportInfo;
	private String mReportTel;
	private String mStoreName;
	private String shopAppId;
	private int mLiveType;
	private int mPlaytype;
	
	
	public String getShopAppId() {
		return shopAppId;
	}
	public void setShopAppId(String shopAppId) {
		this.shopAppId = shopAppId;
	}
	/**
	 * The base constructor calls getPresenterCallback, so callback is set as soon as construction
	 * ends.
	 */
	public LiveOperateNewModel(IBasePresenterCallback pCallback) {
        super(pCallback);

    }

    public boolean checkStoreIsPraise(String storeId){

        return false;
    }
    public void liveStorePraise(String storeId){

    }
    @Override
    public void getPresenterCallback() {
        // Throws ClassCastException unless the presenter callback implements
        // ILiveStorePraiseCallback; null passes. The field has no initializer, so this assignment
        // made during the base constructor is kept.
        callback = (ILiveStorePraiseCallback)mBasePresenterCallback;

    }
   
	public String getStoreId() {
		return mStoreId;
	}
	public void setStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}
	
	public void setReportInfo(String reportInfo) {
		this.mReportInfo = reportInfo;
	}
	
	public void setReportTel(String reportTel) {
		this.mReportTel = reportTel;
	}
	
	public String getReportInfo() {
		return mReportInfo;
	}
	
	public String getReportTel() {
		return mReportTel;
	}
	
	public String getStoreName() {
		return mStoreName;
	}

	public void setStoreName(String storeName) {
		this.mStoreName = storeName;
	}

	public void setLiveType(int liveType) {
		this.mLiveType = liveType;
	}

	public void setPlayType(int playtype) {
		this.mPlaytype = playtype;
	}

	public int getLiveType() {
		return mLiveType;
	}

	public int getPlaytype() {
		return mPlaytype;
	}

}
