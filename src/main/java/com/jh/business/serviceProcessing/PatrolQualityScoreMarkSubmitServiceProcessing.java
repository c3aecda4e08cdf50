/*
 * Submits a changed store scale to the SetQuantizationScale endpoint and reports the outcome on
 * the fixed Event.onQualityMarkSubmitFinished. The static method wraps the request in a private
 * instance, then in a PatrolBaseChangeTask with ERRMSG, and queues the task on JHTaskExecutor.
 * releaseRequest posts the serialized StoreScaleSubmitParam wrapper and parses the reply as a
 * PatrolBackBaseDto. releaseSuccess forwards that reply object, while releaseFail forwards only
 * the error text.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.StoreScaleSubmitParam;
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
 *餐饮规模提交处理类
 */
public class PatrolQualityScoreMarkSubmitServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * Holds the parsed reply to the submission, and stays null until releaseRequest has run.
	 */
	private PatrolBackBaseDto mResult = null;

	/**
	 * Carries the scale values to submit, and is serialized unchanged by GsonUtil.
	 */
	private PatrolBaseOutParam<StoreScaleSubmitParam> experienceReleaseReq;
	private static final String ERRMSG ="修改餐饮规模";
	// 最根部Views的初始化，一般控件的初始化

	public static void initData(View mapFragment) {

	}

	// 最开始的请求，因为有的时候没别的地方调用直接调用请求
	public static void modifyStoreScale(
			PatrolBaseOutParam<StoreScaleSubmitParam> experienceReleaseReq,
			Context activity) {
		// A null context skips the submission entirely, so no completion event is sent.
		if (activity != null) {
			PatrolQualityScoreMarkSubmitServiceProcessing spc = new PatrolQualityScoreMarkSubmitServiceProcessing(experienceReleaseReq);
			PatrolBaseChangeTask timeTaskBase = new PatrolBaseChangeTask(
					activity, spc,ERRMSG);
			JHTaskExecutor.getInstance().addTask(timeTaskBase);
		}
	}

	/**
	 * Private, so every submission goes through modifyStoreScale and gets its own instance.
	 */
	private PatrolQualityScoreMarkSubmitServiceProcessing(
			PatrolBaseOutParam<StoreScaleSubmitParam> experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}

	// 提交表单
	@Override
	public void releaseRequest() {
		// An uninitiated web client raises UnInitiateException, which is printed and surfaced as
		// JHException with ERRMSG; other runtime exceptions propagate.
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String jsonReq = GsonUtil.format(experienceReleaseReq);
			String urlBase = PatrolManagerContants.SetQuantizationScale();
			String jsonRet = client.request(urlBase, jsonReq);
			System.out.println("执行了," + "结果为" + jsonRet);
			mResult = GsonUtil.parseMessage(jsonRet,
					PatrolBackBaseDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 together with the parsed reply and this instance.
		EventHandler.notifyEvent(Event.onQualityMarkSubmitFinished, 0, mResult,
				this);
	}

	@Override
	public void releaseFail(String str) {
		// Status 1 with only the failure text.
		EventHandler.notifyEvent(Event.onQualityMarkSubmitFinished, 1, str);
	}

}
