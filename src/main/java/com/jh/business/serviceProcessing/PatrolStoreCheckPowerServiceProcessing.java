/*
 * Runs the request addressed by PatrolManagerContants.CheckPrivilegeForEnforce for one store
 * parameter as a queued task, and reports the answer as an onStoreCheckPowerFinished event.
 * getStorePower queues a PatrolBaseChangeTask built from the caller's Context, a new instance
 * holding the request, and ERRMSG. releaseRequest posts the request as JSON and keeps the parsed
 * ReturnStoreCheckPowerDto. releaseSuccess sends it with status 0, while releaseFail sends status
 * 1 and the message.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnStoreCheckPowerDto;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreCheckPowerServiceProcessing extends PatrolBaseServiceProcessing {
	private static final String ERRMSG = "获取执法权限失败";
	private PatrolBaseOutParam<CommonStoreParam> request;
	/**
	 * Written by releaseRequest and read by releaseSuccess, so the success event relies on the
	 * request having run first.
	 */
	private ReturnStoreCheckPowerDto mResult = null;

	private PatrolStoreCheckPowerServiceProcessing(
			PatrolBaseOutParam<CommonStoreParam> request) {
		this.request = request;
	}

	public static void initData(View view) {

	}

	public static void getStorePower(
			PatrolBaseOutParam<CommonStoreParam> request, Context context) {
		if (null != context) {
			PatrolStoreCheckPowerServiceProcessing ccb = new PatrolStoreCheckPowerServiceProcessing(
					request);
			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(
					context, ccb, ERRMSG);
			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String requestMessage = client.request(
					PatrolManagerContants.CheckPrivilegeForEnforce(),
					GsonUtil.format(request));
			System.out.println("执行了,结果为" + requestMessage);
			mResult = GsonUtil.parseMessage(requestMessage,
					ReturnStoreCheckPowerDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			// The caught exception is printed and replaced by a JHException whose message is
			// ERRMSG, so the cause is not attached to it.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(Event.onStoreCheckPowerFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler
				.notifyEvent(Event.onStoreCheckPowerFinished, 1, errorMessage);
	}
}
