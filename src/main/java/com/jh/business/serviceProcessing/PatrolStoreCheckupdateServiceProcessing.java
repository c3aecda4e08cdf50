/*
 * Submits an enforcement result and reports the server's reply as an onStoreCheckUpdateFinished
 * event. getStoreCheckTimes queues a PatrolBaseChangeTask holding a new instance, the Context and
 * ERRMSG. releaseRequest posts the EnforceParam request as JSON to the UpdateEnforceResult address
 * and parses the reply into a PatrolBackBaseDto. releaseSuccess sends that reply with status 0,
 * while releaseFail sends status 1 and the message.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.EnforceParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreCheckupdateServiceProcessing extends PatrolBaseServiceProcessing {
	private static final String ERRMSG = "执法处理结果提交失败";
	private PatrolBaseOutParam<EnforceParam> request;
	/**
	 * Holds the general PatrolBackBaseDto reply rather than a specific result type; stays null
	 * until releaseRequest parses one.
	 */
	private PatrolBackBaseDto mResult = null;

	private PatrolStoreCheckupdateServiceProcessing(
			PatrolBaseOutParam<EnforceParam> request) {
		this.request = request;
	}

	public static void initData(View view) {

	}

	public static void getStoreCheckTimes(
			PatrolBaseOutParam<EnforceParam> request, Context mContext) {
		// With a null Context the submission is never queued, and no event reports that.
		if (null != mContext) {
			PatrolStoreCheckupdateServiceProcessing ccb = new PatrolStoreCheckupdateServiceProcessing(
					request);
			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(
					mContext, ccb, ERRMSG);
			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String requestMessage = client.request(
					PatrolManagerContants.UpdateEnforceResult(),
					GsonUtil.format(request));
			System.out.println("执行了,结果为" + requestMessage);
			mResult = GsonUtil.parseMessage(requestMessage,
					PatrolBackBaseDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			// ERRMSG serves both as the message of the thrown JHException and as the text given to
			// the task.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(Event.onStoreCheckUpdateFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler
				.notifyEvent(Event.onStoreCheckUpdateFinished, 1, errorMessage);
	}
}
