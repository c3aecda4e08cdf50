/*
 * Submits a patrol store's reform information as a background task and reports the outcome as an
 * event. getStoreCheckTimes wraps a new instance holding the request parameter in a
 * PatrolBaseChangeTask and queues it on JHTaskExecutor. releaseRequest posts the JSON form of
 * requestParam to the SaveInspectReformInfo address and keeps the parsed reply in mResult.
 * releaseSuccess publishes mResult, so it depends on releaseRequest having run first. releaseFail
 * publishes only the error text, under the same event.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.model.PatrolReformInputSubmit;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 巡查打回提交
 *
 */
public class PatrolStoreReformUpLoadServiceProcessing extends PatrolBaseServiceProcessing {

	/**
	 * Given to the task as its failure text, and also thrown when the web client is not
	 * initialised.
	 */
	private static final String ERRMSG = "提交失败";

	/**
	 * 请求参数
	 */
	private PatrolBaseOutParam<PatrolReformInputSubmit> requestParam;

	/**
	 * 返回参数对象
	 */
	private PatrolBackBaseDto mResult = null;

	/**
	 * Private, so instances are only made through getStoreCheckTimes.
	 */
	private PatrolStoreReformUpLoadServiceProcessing(PatrolBaseOutParam<PatrolReformInputSubmit> requestParam) {
		this.requestParam = requestParam;
	}

    public static void initData(View view) {

    }
	/**
	 * 提交整改信息
	 */
	public static void getStoreCheckTimes(PatrolBaseOutParam<PatrolReformInputSubmit> requestParam,
											   Context mContext) {
		// With a null context nothing is queued and no event is ever sent.
		if (mContext != null) {
			PatrolStoreReformUpLoadServiceProcessing ts = new PatrolStoreReformUpLoadServiceProcessing(requestParam);
			PatrolBaseChangeTask bct = new PatrolBaseChangeTask(mContext, ts, ERRMSG);
			JHTaskExecutor.getInstance().addTask(bct);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			String res = webClient.request(PatrolManagerContants.SaveInspectReformInfo(), GsonUtil.format(requestParam));
			System.out.println("执行了,结果为" + res);
			mResult = GsonUtil.parseMessage(res, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only the uninitialised-client case is turned into a JHException here; failures
			// inside the request or the parse pass through uncaught.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Code 0 marks success; listeners receive the parsed reply and this instance.
		EventOldHandler.notifyEvent(EventOldHandler.Event.onStoreUpLoadReformDataFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Code 1 marks failure, and no result object is sent.
		EventOldHandler.notifyEvent(EventOldHandler.Event.onStoreUpLoadReformDataFinished, 1, errorMessage);
	}
}
