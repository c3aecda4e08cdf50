/*
 * Uploads a reform submission to the server in the background and reports the server's reply
 * through the onStoreUpLoadReformDataFinished event. getStoreCheckTimes wraps the
 * PatrolReformInputSubmit payload in a new instance and pairs it with the given context and the
 * error text in a PatrolBaseChangeTask, which it queues on JHTaskExecutor. releaseRequest posts
 * the payload as JSON to the save-reform URL and parses the reply as a PatrolBackBaseDto.
 * releaseSuccess sends that DTO with status 0, and releaseFail sends the message with status 1.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.model.PatrolReformInputSubmit;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreReformUpLoadServiceProcessing extends PatrolBaseServiceProcessing {

	/**
	 * The success event forwards this reply unchecked; nothing in this class inspects its content.
	 */
	private PatrolBackBaseDto mResult = null;
	private static final String ERRMSG = "提交失败";
	private PatrolBaseOutParam<PatrolReformInputSubmit> experienceReleaseReq;
	private PatrolStoreReformUpLoadServiceProcessing(PatrolBaseOutParam<PatrolReformInputSubmit> experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}

	public static void initData(View backLayout) {

	}

	public static void getStoreCheckTimes(final PatrolBaseOutParam<PatrolReformInputSubmit> experienceReleaseReq, Context mContext) {
		// This takes a Context directly and passes it straight to the task. A null context skips
		// the upload entirely, and no event follows.
		if (mContext != null) {
			PatrolStoreReformUpLoadServiceProcessing processing = new PatrolStoreReformUpLoadServiceProcessing(experienceReleaseReq);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mContext, processing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	public void releaseRequest() {
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();
			String result = jhHttpClient.request(PatrolManagerContants.SaveInspectReformInfo(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onStoreUpLoadReformDataFinished, 0, mResult,this);
	}

	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onStoreUpLoadReformDataFinished, 1, errorMessage);
	}
}
