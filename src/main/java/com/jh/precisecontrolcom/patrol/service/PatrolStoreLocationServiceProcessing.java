/*
 * Retrieves the entity business-type data for a PatrolStoreChoicesFragment and reports it on
 * onStorePowLocationChanged. getStoreListInfo builds a fresh instance around the wrapped
 * CommonParam and queues it in a PatrolBaseChangeTask, which uses the fragment's activity as its
 * context. releaseRequest posts the wrapper as JSON to getPatrolStorelocationList, parses the
 * answer into a ReturnLocationDto and stores it in mResult. releaseSuccess then passes that DTO
 * on.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.CommonParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnLocationDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 描述:   主体业态数据获取
 */
public class PatrolStoreLocationServiceProcessing extends
		PatrolBaseServiceProcessing {
	private PatrolBaseOutParam<CommonParam> requestParam;
	private static final String ERRMSG = "主体业态数据获取失败";
	/**
	 * Null until the reply has been parsed; releaseSuccess passes it on unchanged.
	 */
	private ReturnLocationDto mResult = null;
	private PatrolStoreLocationServiceProcessing(
			PatrolBaseOutParam<CommonParam> requestParam) {
		this.requestParam = requestParam;
	}

	public static void initData(View v) {
	}

	

	/**
	 * 获取主体业态数据
	 * @param requestParam
	 * @param mapFragment
	 */
	public static void getStoreListInfo(
			PatrolBaseOutParam<CommonParam> requestParam, PatrolStoreChoicesFragment mapFragment) {
		// A null fragment ends the call with no task and no event.
		if(mapFragment != null){
		PatrolStoreLocationServiceProcessing serviceProcessing = new PatrolStoreLocationServiceProcessing(
				requestParam);
		// getActivity() is evaluated when the task is created, not when it runs.
		PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment.getActivity(),
				serviceProcessing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// The full PatrolBaseOutParam wrapper becomes the JSON body.
			String s = client.request(PatrolManagerContants.getPatrolStorelocationList(),
					GsonUtil.format(requestParam));
			
			System.out.println("执行了" + ",结果为" + s);
			mResult = GsonUtil.parseMessage(s,ReturnLocationDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only the uninitialised-context case is converted, into a JHException carrying
			// ERRMSG.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStorePowLocationChanged, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {

		// Sends status 1 with the error text, on the same event the success path uses with 0.
		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStorePowLocationChanged, 1, errorMessage);
	}

}
