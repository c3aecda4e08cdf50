/*
 * Loads a store's reform list from the server on a background task and announces it through the
 * onStoreReformListDataFinish event. getonChecklist creates an instance around the wrapped
 * CommonStoreParam request and hands it, with the fragment's activity and the error text, to a
 * PatrolBaseChangeTask that is queued on JHTaskExecutor. releaseRequest sends the request as JSON
 * to the reform-list URL and stores the parsed PatrolStoreReformListReturnDto. releaseSuccess
 * publishes that DTO with status 0 and this instance, while releaseFail publishes status 1 with
 * only the message.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolStoreReformListFragment;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.PatrolStoreReformListReturnDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreReformListServiceProcessing extends PatrolBaseServiceProcessing {
	
	private PatrolStoreReformListReturnDto mResult = null;
	private static final String ERRMSG = "年度巡查记录数据获取失败";
	/**
	 * GsonUtil serializes the whole PatrolBaseOutParam wrapper as the request body, not just the
	 * inner CommonStoreParam.
	 */
	private PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq;
	private  PatrolStoreReformListServiceProcessing(PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	public static void initData(View backLayout)
	{
		
	}
	public static void getonChecklist(final PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq, PatrolStoreReformListFragment mapFragment) {
		if (mapFragment != null) {
			PatrolStoreReformListServiceProcessing processing = new PatrolStoreReformListServiceProcessing(experienceReleaseReq);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment.getActivity(), processing , ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	
	public void releaseRequest() {
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();
			String result = jhHttpClient.request(PatrolManagerContants.GetReformLisForStoret(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolStoreReformListReturnDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	/**
	 * Status 0 marks success. Listeners receive the parsed DTO and this instance, and the DTO is
	 * null if releaseRequest never assigned it.
	 */
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onStoreReformListDataFinish, 0, mResult,this);
	}

	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onStoreReformListDataFinish, 1, errorMessage);
	}
}
