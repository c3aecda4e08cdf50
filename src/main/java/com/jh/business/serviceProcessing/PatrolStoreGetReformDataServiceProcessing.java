/*
 * Fetches a store's reform data in a queued task and announces it as an
 * onStoreGetReformDataFinished event. getStoreCheckList wraps the PatrolReformInputParam request
 * in a new instance and queues it with the Context and ERRMSG as a PatrolBaseChangeTask.
 * releaseRequest posts the request as JSON to the GetInspectReformInfo address and parses the
 * reply into a PatrolReformDataDto. releaseSuccess sends it with status 0, while releaseFail sends
 * status 1 and the message.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.PatrolReformInputParam;
import com.jh.business.net.returnDto.PatrolReformDataDto;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreGetReformDataServiceProcessing extends PatrolBaseServiceProcessing {
	private static final String ERRMSG = "数据获取失败";
	private PatrolBaseOutParam<PatrolReformInputParam> request;
	/**
	 * Set only inside releaseRequest; read only by releaseSuccess.
	 */
	private PatrolReformDataDto mResult = null;

	private PatrolStoreGetReformDataServiceProcessing(
			PatrolBaseOutParam<PatrolReformInputParam> request) {
		this.request = request;
	}

	public static void initData(View view) {

	}

	public static void getStoreCheckList(PatrolBaseOutParam<PatrolReformInputParam> request, Context mContext) {
		// A null Context means nothing is queued and no event is sent.
		if (null != mContext) {
			PatrolStoreGetReformDataServiceProcessing ccb = new PatrolStoreGetReformDataServiceProcessing(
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
					PatrolManagerContants.GetInspectReformInfo(),
					GsonUtil.format(request));
			System.out.println("执行了,结果为" + requestMessage);
			mResult = GsonUtil.parseMessage(requestMessage,
					PatrolReformDataDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			// The stack trace is printed first, then the failure surfaces as a JHException with
			// ERRMSG; exceptions other than UnInitiateException are not caught.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(Event.onStoreGetReformDataFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler
				.notifyEvent(Event.onStoreGetReformDataFinished, 1, errorMessage);
	}
}
