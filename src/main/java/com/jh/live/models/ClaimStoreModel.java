/*
 * Requests a store's claim details and its claim status through two tasks queued on
 * JHTaskExecutor, both keyed by mStoreId and the current user id. Claim details are cached in
 * mData for later reads through getmData. Status results are passed straight to the presenter's
 * IClaimStoreCallback, which each path null-checks because only getPresenterCallback sets it.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IClaimStoreCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.tasks.GetClaimInfoTask;
import com.jh.live.tasks.GetClaimStatusTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqClaimInfoDto;
import com.jh.live.tasks.dtos.results.ResClaimInfoDto;

public class ClaimStoreModel extends BaseModel {

	private IClaimStoreCallback mCallback;
	
	private String mShopAppId;
	private String mStoreId;
	/**
	 * Last claim info whose success flag was set. It is null until one arrives and is left
	 * unchanged by failures.
	 */
	private ResClaimInfoDto mData;
	
	public ClaimStoreModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IClaimStoreCallback) mBasePresenterCallback;
	}
	
	public String getmStoreId() {
		return mStoreId;
	}

	public void setmStoreId(String mStoreId) {
		this.mStoreId = mStoreId;
	}
	
	public String getmShopAppId() {
		return mShopAppId;
	}

	public void setmShopAppId(String mShopAppId) {
		this.mShopAppId = mShopAppId;
	}

	public ResClaimInfoDto getmData() {
		return mData;
	}

	public void requestClaimInfo(){
		GetClaimInfoTask task = new GetClaimInfoTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResClaimInfoDto>() {
					
					@Override
					public void success(ResClaimInfoDto obj) {
						// A response with its success flag cleared is reported as a failure
						// carrying the server message, with the no-network flag false.
						if(obj.isIsSuccess()){
							mData = obj;
							if(mCallback != null) {
								mCallback.requestClaimInfoSuccessed(obj);
							}
						} else {
							if(mCallback != null) {
								mCallback.requestClaimInfoFailed(obj.getMessage(), false);
							}
						}
					}
					
					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if(mCallback != null) {
							mCallback.requestClaimInfoFailed(errMsg, isNoNetWork);
						}
					}
				}){

					@Override
					public ReqClaimInfoDto initRequest() {
						ReqClaimInfoDto request = new ReqClaimInfoDto();
						// The claim-info request uses mShopAppId as its app id, while the status
						// request below uses the running app's id.
						request.setAppId(mShopAppId);
						request.setStoreId(mStoreId);
						request.setUserId(ContextDTO.getCurrentUserId());
						return request;
					}
				};
		JHTaskExecutor.getInstance().addTask(task);
	}
	public void requestClaimStatus(){
		GetClaimStatusTask task = new GetClaimStatusTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResBusinessLicenseDto>() {
					
					@Override
					public void success(ResBusinessLicenseDto obj) {
						// The status response is forwarded without checking any success flag.
						if(mCallback != null) {
							mCallback.requestClaimStatusSuccessed(obj);
						}
					}
					
					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						if(mCallback != null) {
							mCallback.requestClaimStatusFailed(errMsg, isNoNetWork);
						}
					}
				}){

					@Override
					public ReqClaimInfoDto initRequest() {
						ReqClaimInfoDto request = new ReqClaimInfoDto();
						request.setAppId(AppSystem.getInstance().getAppId());
						request.setStoreId(mStoreId);
						request.setUserId(ContextDTO.getCurrentUserId());
						return request;
					}
				};
		JHTaskExecutor.getInstance().addTask(task);
	}
}
