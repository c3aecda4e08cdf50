/*
 * Fetches the current user's store list for comment management and passes the result or error to
 * IStoreEditListCallback. getPresenterCallback must run first, or the results are dropped.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IStoreEditListCallback;
import com.jh.live.tasks.StoreCommentManageTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreListDto;
import com.jh.live.tasks.dtos.results.ResStoreListsDto;

/**
 * 主要功能: 获取评论管理的门店列表
 * 
 */
public class StoreCommentManageModel extends BaseModel {
	/**
	 * Null until getPresenterCallback casts the presenter callback. Both task callbacks check for
	 * null.
	 */
	private IStoreEditListCallback mCallback;

	public StoreCommentManageModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IStoreEditListCallback) mBasePresenterCallback;
	}

	public void getStoreList() {
		StoreCommentManageTask task = new StoreCommentManageTask(AppSystem
				.getInstance().getContext(), new ICallBack<ResStoreListsDto>() {

			@Override
			public void success(ResStoreListsDto obj) {
				if (mCallback != null) {
					mCallback.successed(obj);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {
					mCallback.failed(errMsg, isNoNetWork);
				}
			}
		}) {
			@Override
			public ReqStoreListDto initRequest() {
				// The request is built when initRequest runs, from the current app id and the
				// signed-in user's id and name. The type is fixed at 2.
				ReqStoreListDto requestDto = new ReqStoreListDto();
				requestDto.setAppId(AppSystem.getInstance().getAppId());
				requestDto.setUserId(ContextDTO.getCurrentUserId());
				requestDto.setUserName(ContextDTO.getUserName());
				requestDto.setType(2);
				return requestDto;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
}
