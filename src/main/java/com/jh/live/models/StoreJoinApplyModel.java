/*
 * Fetches the list of store join applications awaiting review. getBusinessApplyList builds the
 * request from the app id, the last logged-in user id and the caller's level arguments, then
 * queues it on JHTaskExecutor. It forwards the result or failure to the IStoreJoinApplyCallback
 * taken from the presenter callback.
 */
package com.jh.live.models;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IStoreJoinApplyCallback;
import com.jh.live.storeenter.dto.req.GetReplyStoresReq;
import com.jh.live.storeenter.task.GetReplyStoresTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

/**
 *
 * 审核申请列表
 *
 */
public class StoreJoinApplyModel extends BaseModel {
	private IStoreJoinApplyCallback mCallback;
	
	public StoreJoinApplyModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		// The cast fails with ClassCastException if the presenter callback does not implement
		// IStoreJoinApplyCallback.
		mCallback = (IStoreJoinApplyCallback) mBasePresenterCallback;
	}
	

	public void getBusinessApplyList(Context context,int isOneLevel,String levelId){
		// The request is built eagerly, before the task is queued, so the user id and app id are
		// read at call time.
		GetReplyStoresReq ireq = new GetReplyStoresReq();
		ireq.setAppId(AppSystem.getInstance().getAppId());
		ireq.setUserId(ILoginService.getIntance().getLastUserId());
		ireq.setIsOneLevel(isOneLevel);
		ireq.setLevelId(levelId);
		GetReplyStoresTask task = new GetReplyStoresTask(context,ireq,new ICallBack<ResBusinessReplyLists>(){

			@Override
			public void success(
					ResBusinessReplyLists obj) {
				if(null != mCallback) {
					mCallback.successed(obj);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if(null != mCallback) {
					mCallback.failed(errMsg, isNoNetWork);
				}
			}
		});
		JHTaskExecutor.getInstance().addTask(task);
	}
}
