/*
 * Fetches a store type list from the server in the background and reports it as
 * onStorePowTypeChanged. getStoreListInfo wraps the CommonParam request in a new instance and
 * hands it, with the fragment's activity and the error text, to a PatrolBaseChangeTask queued on
 * JHTaskExecutor. releaseRequest posts the request as JSON to the store-type URL and parses the
 * reply into a ReturnStoreTypeDto. releaseSuccess sends that DTO with status 0 and this instance,
 * and releaseFail sends status 1 with the message.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolStoreChoicesFragment;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnStoreTypeDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreTypeServiceProcessing extends PatrolBaseServiceProcessing {
	
	
	
	private ReturnStoreTypeDto mResult = null;
	private static final String ERRMSG = "选择分局数据获取失败";
	private  PatrolBaseOutParam<CommonParam> experienceReleaseReq;
	private PatrolStoreTypeServiceProcessing(PatrolBaseOutParam<CommonParam> experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	public static void initData(View backLayout)
	{
		
	}
	public static void getStoreListInfo(final PatrolBaseOutParam<CommonParam> experienceReleaseReq,PatrolStoreChoicesFragment mapFragment) {
		// A null fragment means no request and no event. A non-null fragment supplies its host
		// activity as the task's context.
		if (mapFragment != null) {
			PatrolStoreTypeServiceProcessing processing = new PatrolStoreTypeServiceProcessing(experienceReleaseReq);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment.getActivity(), processing , ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	
	public void releaseRequest() {
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();
			String result = jhHttpClient.request(PatrolManagerContants.getPatrolStoreTypeList(),
					GsonUtil.format(experienceReleaseReq));
			// Prints the raw reply to standard output before parsing, so the body shows up even
			// when the parse that follows fails.
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, ReturnStoreTypeDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onStorePowTypeChanged, 0, mResult,this);
	}

	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onStorePowTypeChanged, 1, errorMessage);
	}
}
