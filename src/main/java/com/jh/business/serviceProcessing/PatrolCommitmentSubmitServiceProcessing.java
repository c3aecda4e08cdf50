/*
 * Uploads signature information for a store commitment in the background and reports the outcome
 * as onSubmitCommitmentSignFinished. saveSignatureInfo places the model in a new instance and
 * queues it on JHTaskExecutor through a PatrolBaseChangeTask that carries ERRMSG. releaseRequest
 * posts the Gson-formatted model to the SaveSignatureInfo address and parses the reply as
 * PatrolBackBaseDto into mResult. releaseSuccess sends that result with status 0, and releaseFail
 * sends the error text with status 1.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.StoreCommitmentSubParam;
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
 * 提交签名信息
 */
public class PatrolCommitmentSubmitServiceProcessing extends PatrolBaseServiceProcessing {

	/**
	 * Holds the parsed reply from releaseRequest; it is null before that method runs.
	 */
	private PatrolBackBaseDto mResult = null;

	private static final String ERRMSG = "提交签名信息失败";

	private PatrolBaseOutParam<StoreCommitmentSubParam> experienceReleaseReq;

	public static void initData(View view) {
	}

	private PatrolCommitmentSubmitServiceProcessing(PatrolBaseOutParam<StoreCommitmentSubParam> model) {
		experienceReleaseReq = model;
	}

	public static void saveSignatureInfo(PatrolBaseOutParam<StoreCommitmentSubParam> model, Context context) {
		// A null context means nothing is submitted and no completion event is fired.
		if (context != null) {
			PatrolCommitmentSubmitServiceProcessing processing = new PatrolCommitmentSubmitServiceProcessing(model);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(context, processing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient mCclient = ContextDTO.getWebClient();
			String result = mCclient.request(PatrolManagerContants.SaveSignatureInfo(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (UnInitiateException e) {
			// Turns an UnInitiateException into a JHException with ERRMSG; errors from request or
			// parseMessage propagate as thrown.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(Event.onSubmitCommitmentSignFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMsg) {
		EventHandler.notifyEvent(Event.onSubmitCommitmentSignFinished, 1, errorMsg);
	}

}
