/*
 * Submits a batch update of enforcement states and reports the outcome as onLawUpSuccessFinished.
 * getUpResult wraps the PatrolLawUpResultParam in a new instance, gives it to a
 * PatrolBaseChangeTask together with ERRMSG and queues the task on JHTaskExecutor. In
 * releaseRequest the parameters are formatted by GsonUtil and posted to the
 * UpdateInspectEnforceState endpoint, and the reply is parsed into a PatrolBackBaseDto kept in
 * mResult.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolLawUpResultParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 功能描述：执法批量执法结果
 *
 */
public class PatrolStoreLawUpResultServiceProcessing extends PatrolBaseServiceProcessing {

	private static final String ERRMSG = "批量执法失败";

	private PatrolLawUpResultParam experienceReleaseReq;
	
	private PatrolBackBaseDto mResult = null;

	private PatrolStoreLawUpResultServiceProcessing(PatrolLawUpResultParam exp) {
		super();
		experienceReleaseReq = exp;
	}

	public static void initData(View view) {

	}

	/**
	 * 获取执法批量处理结果
	 * 
	 * @param exp
	 *            参数集
	 * @param context
	 *            上下文
	 */
	public static void getUpResult(PatrolLawUpResultParam exp, Context context) {

		if (context != null) {
			PatrolStoreLawUpResultServiceProcessing mProcessing = new PatrolStoreLawUpResultServiceProcessing(exp);

			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(context, mProcessing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.UpdateInspectEnforceState(),GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			// Only an uninitialised ContextDTO is mapped to a JHException with ERRMSG.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Code 0 marks success; the listener gets the parsed reply and this instance as the extra
		// arguments.
		EventHandler.notifyEvent(EventHandler.Event.onLawUpSuccessFinished, 0, mResult, this);
	}


	@Override
	public void releaseFail(String error) {
		// Code 1 marks failure and carries only the error string, with no result object.
		EventHandler.notifyEvent(EventHandler.Event.onLawUpSuccessFinished, 1, error);
	}

}
