/*
 * Sends a batch update of enforcement states and broadcasts the outcome on onLawUpSuccessFinished.
 * getUpResult wraps the PatrolLawUpResultParam in a new instance and queues a PatrolBaseChangeTask
 * with it and ERRMSG. releaseRequest posts the parameter as JSON to UpdateInspectEnforceState and
 * parses the reply into mResult. releaseSuccess publishes that result, and releaseFail publishes
 * the error text instead.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.PatrolLawUpResultParam;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 描述:   批量执法状态更新
 */
public class PatrolStoreLawUpResultServiceProcessing extends
		PatrolBaseServiceProcessing {
	private PatrolLawUpResultParam requestParam;
	private static final String ERRMSG = "批量执法失败";
	/**
	 * Holds the parsed reply between releaseRequest and releaseSuccess, and is null before the
	 * request completes.
	 */
	private PatrolBackBaseDto mResult = null;

	private PatrolStoreLawUpResultServiceProcessing(
			PatrolLawUpResultParam requestParam) {
		this.requestParam = requestParam;
	}

	public static void initData(View v) {
	}



	/**
	 * 批量更新执法状态
	 * @param requestParam
	 * @param mContext
	 */
	public static void getUpResult(
			PatrolLawUpResultParam requestParam,Context mContext) {
		// A null context skips queuing, so no event follows.
		if(mContext != null){
		PatrolStoreLawUpResultServiceProcessing serviceProcessing = new PatrolStoreLawUpResultServiceProcessing(
				requestParam);
		PatrolBaseChangeTask task = new PatrolBaseChangeTask(mContext,
				serviceProcessing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// The parameter object itself, unwrapped, is serialized as the request body.
			String s = client.request(PatrolManagerContants.UpdateInspectEnforceState(),
					GsonUtil.format(requestParam));
			System.out.println("执行了" + ",结果为" + s);
			mResult = GsonUtil.parseMessage(s,PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Maps only ContextDTO.UnInitiateException to a JHException with ERRMSG; other runtime
			// failures propagate as they are.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// 0 flags success, and the sender instance is passed only on this path.
		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onLawUpSuccessFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {

		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onLawUpSuccessFinished, 1, errorMessage);
	}

}
