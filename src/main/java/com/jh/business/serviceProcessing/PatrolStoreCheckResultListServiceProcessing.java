/*
 * Fetches enforcement options for a store as a queued task and publishes them as an
 * onCheckResultListFinished event. Unlike the other classes here, the request is a bare
 * CommonStoreResultParam rather than a PatrolBaseOutParam wrapper, and it is serialized to JSON as
 * is. getStoreCheckList queues a PatrolBaseChangeTask built from the Context, a new instance and
 * ERRMSG. releaseRequest fills mResult with the parsed PatrolBasicOptionsDto, which releaseSuccess
 * sends with status 0, while releaseFail sends status 1 and the message.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.model.PatrolBasicOptionsDto;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreResultParam;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreCheckResultListServiceProcessing extends PatrolBaseServiceProcessing {
	private static final String ERRMSG = "数据获取失败";
	private CommonStoreResultParam request;
	private PatrolBasicOptionsDto mResult = null;

	private PatrolStoreCheckResultListServiceProcessing(
			CommonStoreResultParam request) {
		this.request = request;
	}

	public static void initData(View view) {

	}

	public static void getStoreCheckList(CommonStoreResultParam request, Context mContext) {
		// A null Context skips queuing, so the caller gets neither a result nor a failure event.
		if (null != mContext) {
			PatrolStoreCheckResultListServiceProcessing ccb = new PatrolStoreCheckResultListServiceProcessing(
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
					PatrolManagerContants.getGetEnforceOptionsUrl(),
					GsonUtil.format(request));
			System.out.println("执行了,结果为" + requestMessage);
			mResult = GsonUtil.parseMessage(requestMessage,
					PatrolBasicOptionsDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(Event.onCheckResultListFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Status 1 marks failure; the success path uses 0.
		EventHandler
				.notifyEvent(Event.onCheckResultListFinished, 1, errorMessage);
	}
}
