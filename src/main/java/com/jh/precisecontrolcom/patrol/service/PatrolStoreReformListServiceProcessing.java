/*
 * Fetches the rectification list for an enterprise and delivers it through
 * onStoreReformListDataFinish. getonChecklist is called with the requesting
 * PatrolStoreReformListFragment. It creates a per-call instance and queues it in a
 * PatrolBaseChangeTask built from the fragment's activity and ERRMSG. releaseRequest sends the
 * wrapped CommonStoreParam as JSON to GetReformLisForStoret and parses the reply into a
 * PatrolStoreReformListReturnDto. releaseSuccess publishes that DTO, and releaseFail publishes the
 * message.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreReformListFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.CommonStoreParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolStoreReformListReturnDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 描述:   企业整改列表获取
 */
public class PatrolStoreReformListServiceProcessing extends
		PatrolBaseServiceProcessing {
	private PatrolBaseOutParam<CommonStoreParam> requestParam;
	/**
	 * Passed to the task and also used as the JHException text in releaseRequest.
	 */
	private static final String ERRMSG = "年度巡查记录数据获取失败";
	/**
	 * Filled by releaseRequest and null before a reply has been parsed.
	 */
	private PatrolStoreReformListReturnDto mResult = null;

	private PatrolStoreReformListServiceProcessing(
			PatrolBaseOutParam<CommonStoreParam> requestParam) {
		this.requestParam = requestParam;
	}

	public static void initData(View v) {
	}

	

	/**
	 * 获取企业整改列表
	 * @param requestParam
	 * @param mapFragment
	 */
	public static void getonChecklist(
			PatrolBaseOutParam<CommonStoreParam> requestParam, PatrolStoreReformListFragment mapFragment) {
		// Nothing is queued for a null fragment, so no event follows.
		if(mapFragment != null){
		PatrolStoreReformListServiceProcessing serviceProcessing = new PatrolStoreReformListServiceProcessing(
				requestParam);
		PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment.getActivity(),
				serviceProcessing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String s = client.request(PatrolManagerContants.GetReformLisForStoret(),
					GsonUtil.format(requestParam));
			
			System.out.println("执行了" + ",结果为" + s);
			// The parsed DTO replaces mResult, and it is what listeners receive on success.
			mResult = GsonUtil.parseMessage(s,PatrolStoreReformListReturnDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only UnInitiateException is converted; other runtime errors propagate from here.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// 0 marks success and includes this instance, while the failure path sends 1 without it.
		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStoreReformListDataFinish, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {

		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStoreReformListDataFinish, 1, errorMessage);
	}

}
