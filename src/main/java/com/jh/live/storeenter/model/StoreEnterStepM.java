/*
 * Fetches the steps of the shop-entry flow for a store. GetStoreEnterSteps fills a request with
 * the app id, the last logged-in user id, isOneLevel, levelId and the store id. It then queues the
 * request on JHTaskExecutor, and the task delivers GetStoreEnterStepResp to the caller's callback.
 */
package com.jh.live.storeenter.model;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.live.storeenter.dto.req.GetStoreEnterStepReq;
import com.jh.live.storeenter.dto.resp.GetStoreEnterStepResp;
import com.jh.live.storeenter.task.GetStoreEnterStepTask;
import com.jh.live.tasks.callbacks.ICallBack;

/**
 * 开店入驻步骤
 */
public class StoreEnterStepM {

	public void GetStoreEnterSteps(Context context, int isOneLevel,String levelId,String storeid,ICallBack<GetStoreEnterStepResp> back) {
		GetStoreEnterStepReq request = new GetStoreEnterStepReq();
		request.setAppId(AppSystem.getInstance().getAppId());
		request.setUserId(ILoginService.getIntance().getLastUserId());
		request.setIsOneLevel(isOneLevel);
		request.setLevelId(levelId);
		request.setStoreId(storeid);
		GetStoreEnterStepTask task = new GetStoreEnterStepTask(context,request, back);
		JHTaskExecutor.getInstance().addTask(task);
	}

}
