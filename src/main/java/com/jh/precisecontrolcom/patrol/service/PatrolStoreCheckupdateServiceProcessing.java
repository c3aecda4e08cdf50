/*
 * Submits an enforcement handling result and reports the outcome through EventOldHandler.
 * getStoreCheckTimes wraps the parameter in a fresh instance and queues it inside a
 * PatrolBaseChangeTask, and the three release methods are the base class hooks that instance
 * supplies. releaseRequest posts requestParam as JSON to UpdateEnforceResult and keeps the parsed
 * reply in mResult. releaseSuccess later reports that reply, so success relies on a finished
 * request.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.model.EnforceParam;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 描述:   执法处理结果提交
 */
public class PatrolStoreCheckupdateServiceProcessing extends
		PatrolBaseServiceProcessing {
	private PatrolBaseOutParam<EnforceParam> requestParam;
	private static final String ERRMSG = "执法处理结果提交失败";
	/**
	 * Stays null until releaseRequest parses a reply, and one instance per call keeps the results
	 * of separate submissions apart.
	 */
	private PatrolBackBaseDto mResult = null;

	private PatrolStoreCheckupdateServiceProcessing(
			PatrolBaseOutParam<EnforceParam> requestParam) {
		this.requestParam = requestParam;
	}

	public static void initData(View v) {
	}



	/**
	 * 提交执法处理结果
	 * @param requestParam
	 * @param mContext
	 */
	public static void getStoreCheckTimes(
			PatrolBaseOutParam<EnforceParam> requestParam, Context mContext) {
		// A null context means nothing is queued and no onStoreCheckUpdateFinished event is ever
		// sent.
		if(mContext != null){
		PatrolStoreCheckupdateServiceProcessing serviceProcessing = new PatrolStoreCheckupdateServiceProcessing(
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
			String s = client.request(PatrolManagerContants.UpdateEnforceResult(),
					GsonUtil.format(requestParam));
			System.out.println("执行了" + ",结果为" + s);
			mResult = GsonUtil.parseMessage(s,PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only UnInitiateException is converted, into a JHException carrying the same text the
			// task was given; other runtime errors from the request or the parsing pass through.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Code 0 marks success and carries the reply and this instance, while releaseFail sends 1
		// with the message on the same event.
		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStoreCheckUpdateFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {

		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStoreCheckUpdateFinished, 1, errorMessage);
	}

}
