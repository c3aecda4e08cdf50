/*
 * Fetches the user's identity and store data from the server on a background task and reports the
 * outcome through EventHandler. getUserStore wraps the request in a new instance, pairs it with a
 * PatrolBaseChangeTask and queues it on JHTaskExecutor. releaseRequest, releaseSuccess and
 * releaseFail override PatrolBaseServiceProcessing hooks. releaseRequest makes the HTTP call and
 * keeps the parsed reply in mResult, which releaseSuccess reads, so success must follow a
 * completed request.
 */
package com.pelmedor.self.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.PatrolBaseChangeTask;
import com.pelmedor.self.net.PatrolManagerContants;
import com.pelmedor.self.net.parem.StoreCheckIdentityParam;
import com.pelmedor.self.net.returndto.ReturnUserIdentityDto;

public class PatrolUserIdentityStoreServiceProcessing extends PatrolBaseServiceProcessing {
	private static final String ERRMSG = "获取用户的责任门店数据失败";
	/**
	 * Request body, serialized to JSON by releaseRequest.
	 */
	private StoreCheckIdentityParam experienceReleaseReq;
	/**
	 * Parsed reply; stays null until releaseRequest has parsed a response.
	 */
	private ReturnUserIdentityDto mResult = null;

	/**
	 * Private, so instances only come from getUserStore, one per request.
	 */
	private PatrolUserIdentityStoreServiceProcessing(StoreCheckIdentityParam param) {
		experienceReleaseReq = param;
	}

	public static void initData(View view) {
	}

	public static void getUserStore(StoreCheckIdentityParam param, Context context) {
		// A null context returns without posting any event, so listeners never receive
		// onloadUserStoreFinished for this call.
		if (context == null)
			return;
		PatrolUserIdentityStoreServiceProcessing localService = new PatrolUserIdentityStoreServiceProcessing(param);
		PatrolBaseChangeTask calendarTask = new PatrolBaseChangeTask(context, localService, ERRMSG);
		JHTaskExecutor.getInstance().addTask(calendarTask);
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String param = GsonUtil.format(experienceReleaseReq);
			String result = client.request(PatrolManagerContants.getFoodsStoreListUrl(), param);
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, ReturnUserIdentityDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// A web client that is not set up is rethrown as JHException carrying ERRMSG, in place
			// of the original exception type.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Code 0 marks success and carries the parsed result plus this instance; releaseFail uses
		// code 1 with the error text instead.
		EventHandler.notifyEvent(EventHandler.Event.onloadUserStoreFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMsg) {
		EventHandler.notifyEvent(EventHandler.Event.onloadUserStoreFinished, 1, errorMsg);
	}

}
