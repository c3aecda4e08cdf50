/*
 * Submits store identity details in the background and reports the outcome as an
 * onSubmitIdentityFinish event. authenStore wraps the model in a new instance and queues it on
 * JHTaskExecutor inside a PatrolBaseChangeTask, with ERRMSG as the failure text. releaseRequest
 * serialises the model with GsonUtil, sends it to the AuthenStore address and parses the reply
 * into mResult. releaseSuccess then publishes mResult with status 0, and releaseFail publishes the
 * error text with status 1.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.StoreIdentityParam;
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

/**
 * 提交门店认证信息
 */
public class PatrolCheckIdentityServiceProcessing extends PatrolBaseServiceProcessing {

	/**
	 * Null until releaseRequest parses a reply, so releaseSuccess passes null if it runs without a
	 * completed request.
	 */
	private PatrolBackBaseDto mResult = null;

	private static final String ERRMSG = "提交门店认证信息失败";

	private PatrolBaseOutParam<StoreIdentityParam> experienceReleaseReq;

	public static void initData(View view) {
	}

	private PatrolCheckIdentityServiceProcessing(PatrolBaseOutParam<StoreIdentityParam> model) {
		experienceReleaseReq = model;
	}

	public static void authenStore(PatrolBaseOutParam<StoreIdentityParam> model, Context context) {
		// A null context queues nothing, so no onSubmitIdentityFinish event is ever fired for that
		// call.
		if (context != null) {
			PatrolCheckIdentityServiceProcessing processing = new PatrolCheckIdentityServiceProcessing(model);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(context, processing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient mCclient = ContextDTO.getWebClient();
			String result = mCclient.request(PatrolManagerContants.AuthenStore(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (UnInitiateException e) {
			// Only UnInitiateException is converted here, into a JHException carrying ERRMSG;
			// anything else thrown by request or parseMessage is not caught in this method.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void releaseSuccess() {
		// The success call passes the parsed result and this instance; the failure call below
		// passes only the message.
		EventHandler.notifyEvent(Event.onSubmitIdentityFinish, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMsg) {
		EventHandler.notifyEvent(Event.onSubmitIdentityFinish, 1, errorMsg);
	}

}
