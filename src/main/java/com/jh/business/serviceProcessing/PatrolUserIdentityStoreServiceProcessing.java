/*
 * Requests user identity and store data from the server in the background and reports it as
 * onloadUserStoreFinished. getUserStore wraps the StoreCheckIdentityParam in a new instance and
 * binds it to the given context and the error text in a PatrolBaseChangeTask, which it queues on
 * JHTaskExecutor. releaseRequest posts the parameters as JSON to the foods store list URL and
 * parses the reply into a ReturnUserIdentityDto. releaseSuccess sends that DTO with status 0 and
 * this instance, and releaseFail sends status 1 with the message.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.StoreCheckIdentityParam;
import com.jh.business.net.returnDto.ReturnUserIdentityDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolUserIdentityStoreServiceProcessing extends PatrolBaseServiceProcessing {
	
	
	
	/**
	 * Holds the parsed reply between releaseRequest and releaseSuccess. Each instance serves one
	 * request, because getUserStore creates a new one on every call.
	 */
	private ReturnUserIdentityDto mResult = null;
	private static final String ERRMSG = "获取用户的责任门店数据失败";
	private StoreCheckIdentityParam experienceReleaseReq;
	private PatrolUserIdentityStoreServiceProcessing(StoreCheckIdentityParam experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	public static void initData(View backLayout)
	{
		
	}
	public static void getUserStore(StoreCheckIdentityParam experienceReleaseReq,Context mapFragment) {
		if (mapFragment != null) {
			PatrolUserIdentityStoreServiceProcessing processing = new PatrolUserIdentityStoreServiceProcessing(experienceReleaseReq);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment, processing , ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	
	public void releaseRequest() {
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();
			String result = jhHttpClient.request(PatrolManagerContants.getFoodsStoreListUrl(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, ReturnUserIdentityDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			// Only ContextDTO.UnInitiateException becomes a JHException here; any other exception
			// passes through as thrown.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onloadUserStoreFinished, 0, mResult,this);
	}

	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onloadUserStoreFinished, 1, errorMessage);
	}
}
