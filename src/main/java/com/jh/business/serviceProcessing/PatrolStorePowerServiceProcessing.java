/*
 * Requests store permission data from the server on a queued task and reports it through
 * EventHandler as onStorePowerFinished. getStoreListInfo wraps a new instance holding the
 * parameters in a PatrolBaseChangeTask bound to the given context, and queues it on
 * JHTaskExecutor. releaseRequest posts the parameters as JSON and keeps the parsed
 * PatrolStoreMapPowerDto. releaseSuccess sends that DTO with status 0, and releaseFail sends the
 * message with status 1 instead.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.model.PatrolStoreMapPowerDto;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolStorePowerParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStorePowerServiceProcessing extends PatrolBaseServiceProcessing {
	
	
	
	private PatrolStoreMapPowerDto mResult = null;
	private static final String ERRMSG = "获取门店巡查权限失败";
	private PatrolStorePowerParam experienceReleaseReq;
	private PatrolStorePowerServiceProcessing(PatrolStorePowerParam experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	public static void initData(View backLayout)
	{
		
	}
	public static void getStoreListInfo(PatrolStorePowerParam experienceReleaseReq,Context mapFragment) {
		if (mapFragment != null) {
			PatrolStorePowerServiceProcessing processing = new PatrolStorePowerServiceProcessing(experienceReleaseReq);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment, processing , ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	
	/**
	 * Lets event receivers see the request behind a response. releaseSuccess passes this instance
	 * along, so a listener can read back which parameters the reply answers.
	 */
	public PatrolStorePowerParam getParam() {
		return experienceReleaseReq;
	}

	public void releaseRequest() {
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();
			String result = jhHttpClient.request(PatrolManagerContants.getPatrolOneStorePower(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolStoreMapPowerDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onStorePowerFinished, 0, mResult,this);
	}

	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onStorePowerFinished, 1, errorMessage);
	}
}
