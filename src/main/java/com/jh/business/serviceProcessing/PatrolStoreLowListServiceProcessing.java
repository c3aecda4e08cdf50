/*
 * Fetches a list of patrol records from the server on a queued task and reports the result through
 * EventHandler. getLowList builds an instance around the request parameters, wraps it in a
 * PatrolBaseChangeTask with the fragment's host activity and the error text, and queues it on
 * JHTaskExecutor. releaseRequest serializes the parameters to JSON with GsonUtil, posts them to
 * the low-list URL and parses the reply into mResult. releaseSuccess then raises
 * onLoadLowListFinish with status 0, and releaseFail raises it with status 1.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolLawEnforcementListFragment;
import com.jh.business.model.PatrolRecordsDto;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolLawForcementParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreLowListServiceProcessing extends PatrolBaseServiceProcessing {
	
	
	
	/**
	 * Parsed reply. It stays null until releaseRequest assigns it, so releaseSuccess sends null if
	 * it runs before a parse.
	 */
	private PatrolRecordsDto mResult = null;
	private static final String ERRMSG = "列表数据获取失败";
	private PatrolLawForcementParam experienceReleaseReq;
	private PatrolStoreLowListServiceProcessing(PatrolLawForcementParam experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	public static void initData(View backLayout)
	{
		
	}
	public static void getLowList(PatrolLawForcementParam experienceReleaseReq,PatrolLawEnforcementListFragment mapFragment) {
		// A null fragment queues nothing, so no onLoadLowListFinish event is ever raised for that
		// call.
		if (mapFragment != null) {
			PatrolStoreLowListServiceProcessing processing = new PatrolStoreLowListServiceProcessing(experienceReleaseReq);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment.getActivity(), processing , ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	
	public void releaseRequest() {
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();
			String result = jhHttpClient.request(PatrolManagerContants.getPatrolLowList(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolRecordsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onLoadLowListFinish, 0, mResult,this);
	}

	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onLoadLowListFinish, 1, errorMessage);
	}
}
