/*
 * AddLiveListModel keeps a store's identifiers, which are fixed when it is built, and uses them to
 * request four live-stream operations: fetching the store's live list, submitting the chosen
 * lives, fetching the business live list and deleting one live. Each method fills a request
 * object, wraps it with the caller's callback in a task and queues that task on the shared
 * JHTaskExecutor, and the result reaches the caller only through the callback. The first two
 * methods build the request up front and pass the stored context. The last two supply the request
 * from an overridden initRequest and pass the application context from AppSystem.
 */
package com.jh.live.storeenter.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.storeenter.dto.entity.LiveAreaValueSubmitDto;
import com.jh.live.storeenter.dto.req.GetLiveListReq;
import com.jh.live.storeenter.dto.req.ReqBusniessBaseInfo;
import com.jh.live.storeenter.dto.req.SubmitAddLiveListReq;
import com.jh.live.storeenter.dto.resp.AddLiveListRes;
import com.jh.live.storeenter.dto.resp.SubmitAddLiveListResp;
import com.jh.live.storeenter.task.GetLiveListTask;
import com.jh.live.storeenter.task.SubmitAddLiveTask;
import com.jh.live.tasks.DeleteLiveTask;
import com.jh.live.tasks.GetBusinessLiveListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqDeleteLive;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

import java.util.List;

public class AddLiveListModel {
	private String storeId;
	private String moduleCode;
	/**
	 * Sent as storeStatus by the submit, business-list and delete requests, but not by
	 * getLiveListData.
	 */
	private int storeState;
	/**
	 * Used only by the tasks of getLiveListData and submitLiveListData.
	 */
	private Context mContext;
	/**
	 * Together with moduleId, read only by submitLiveListData.
	 */
	private String cooperlayOutId;
	private String moduleId;
	private String levelId;
	/**
	 * Together with levelId, read only by getLiveListData.
	 */
	private int isOneLevel;
	
	public AddLiveListModel(Context context, String storeId, String moduleCode,
			int storeState,String moduleId,String cooperlayOutId,String levelId,
			int isOneLevel) {
		this.storeId = storeId;
		this.moduleCode = moduleCode;
		this.storeState = storeState;
		this.mContext = context;
		this.cooperlayOutId=cooperlayOutId;
		this.moduleId=moduleId;
		this.levelId=levelId;
		this.isOneLevel=isOneLevel;
	}
	
	/**
	 * The fetch request carries app, current user, store, module code and level fields, but no
	 * store state or moduleId.
	 */
	public void getLiveListData(
			final ICallBack<AddLiveListRes> callBack ){
		GetLiveListReq req = new GetLiveListReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setUserId(ContextDTO.getCurrentUserId());
		req.setStoreId(storeId);
		req.setModuleCode(moduleCode);
		req.setIsOneLevel(isOneLevel);
		req.setLevelId(levelId);
		GetLiveListTask task = new GetLiveListTask(mContext, req, callBack);
		JHTaskExecutor.getInstance().addTask(task);
	}
	
	/**
	 * The lives list goes into the request as given, with no check here, alongside the store
	 * state, module id and layout id, but no level fields.
	 */
	public void submitLiveListData(List<LiveAreaValueSubmitDto> lives,
			final ICallBack<SubmitAddLiveListResp> callBack ){
		SubmitAddLiveListReq req = new SubmitAddLiveListReq();
		req.setAppId(AppSystem.getInstance().getAppId());
		req.setLives(lives);
		req.setModuleCode(moduleCode);
		req.setStoreId(storeId);
		req.setModuleId(moduleId);
		req.setCooperlayOutId(cooperlayOutId);
		req.setStoreStatus(storeState);
		req.setUserId(ContextDTO.getCurrentUserId());
 		SubmitAddLiveTask task = new SubmitAddLiveTask(mContext, req, callBack);
		JHTaskExecutor.getInstance().addTask(task);
	}
	/**
	 * 获取直播列表
	 * 
	 * @param callBack
	 */
	public void getPelmedorEqus(final ICallBack<ResBusniessLiveListInfo> callBack) {

		GetBusinessLiveListTask getDataTask = new GetBusinessLiveListTask(
				AppSystem.getInstance().getContext(), callBack) {

			// The task asks for its request through this override, so the request is built inside
			// the task and not in this method.
			@Override
			public ReqBusniessBaseInfo initRequest() {
				ReqBusniessBaseInfo req = new ReqBusniessBaseInfo();
				req.setStoreId(storeId);
				req.setStoreStatus(storeState);
				return req;
			}

		};
		JHTaskExecutor.getInstance().addTask(getDataTask);
	}
	/**
	 * 删除直播
	 * 
	 * @param callBack
	 * @param liveId
	 */
	public void deltePelmeDorEqus(
			String liveId, final ICallBack<ResulLivePraiseDto> callBack) {

		DeleteLiveTask getDataTask = new DeleteLiveTask(AppSystem
				.getInstance().getContext(), callBack) {

			@Override
			public ReqDeleteLive initRequest() {
				ReqDeleteLive req = new ReqDeleteLive();
				// Captured from the enclosing parameter, so liveId must stay effectively final.
				req.setLiveId(liveId);
				req.setStoreId(storeId);
				req.setStoreStatus(storeState);
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(getDataTask);
	}
}
