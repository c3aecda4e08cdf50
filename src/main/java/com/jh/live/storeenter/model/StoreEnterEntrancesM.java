/*
 * Queries the shop-entry entrances and reply stores for the current user and app. Each method
 * fills a request with the app id from AppSystem and the last logged-in user id from
 * ILoginService. It then queues a task on JHTaskExecutor, and the task reports to the callback the
 * caller supplies; the class keeps no state.
 */
package com.jh.live.storeenter.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.live.storeenter.dto.req.GetReplyStoresReq;
import com.jh.live.storeenter.dto.req.GetStoreEnterEntrancesReq;
import com.jh.live.storeenter.dto.resp.GetStoreEnterEntrancesResp;
import com.jh.live.storeenter.task.GetReplyStoresTask;
import com.jh.live.storeenter.task.GetStoreEnterEntrancesTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;

/**
 * 开店入驻入口
 */
public class StoreEnterEntrancesM {

	/**
	 * 获取开店入驻入口
	 */
	public void GetStoreEnterEntrances(Context context, ICallBack<GetStoreEnterEntrancesResp> back) {
		GetStoreEnterEntrancesReq request = new GetStoreEnterEntrancesReq();
		request.setAppId(AppSystem.getInstance().getAppId());
		request.setUserId(ILoginService.getIntance().getLastUserId());
		GetStoreEnterEntrancesTask task = new GetStoreEnterEntrancesTask(context, request, back);
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * Sends isOneLevel and levelId alongside the common app and user ids; the result reaches the
	 * caller's callback as ResBusinessReplyLists.
	 */
	public void getReplyStores(Context context, int isOneLevel, String levelId, ICallBack<ResBusinessReplyLists> callback) {
		GetReplyStoresReq request = new GetReplyStoresReq();
		request.setAppId(AppSystem.getInstance().getAppId());
		request.setUserId(ILoginService.getIntance().getLastUserId());
		request.setIsOneLevel(isOneLevel);
		request.setLevelId(levelId);
		GetReplyStoresTask task = new GetReplyStoresTask(context, request, callback);
		JHTaskExecutor.getInstance().addTask(task);
	}

}
