/*
 * Fetches a store's scale list from the GetQuantizationScaleList endpoint and reports it on the
 * fixed Event.onQualityMarkBaseFinished. The static method creates a private instance that holds
 * the request. It hands the instance to a PatrolBaseChangeTask with ERRMSG and queues the task on
 * JHTaskExecutor. releaseRequest serializes the request, posts it and parses the reply into a
 * ReturnQualityScoreBase. releaseSuccess sends that parsed object, while releaseFail sends only
 * the failure text.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnQualityScoreBase;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 获取量化打分
 */
public class PatrolQualityScoreMarkServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * Stays null until releaseRequest has parsed a response, and it is the object releaseSuccess
	 * publishes.
	 */
	private ReturnQualityScoreBase mResult = null;

	private PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq;
	private static final String ERRMSG ="量化打分";
	// 最根部Views的初始化，一般控件的初始化

	public static void initData(View mapFragment) {

	}

	// 最开始的请求，因为有的时候没别的地方调用直接调用请求
	public static void getStoreScoreMarkBase(
			PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq,
			Context activity) {
		// When the context is null, no request is made and no event fires.
		if (activity != null) {
			PatrolQualityScoreMarkServiceProcessing spc = new PatrolQualityScoreMarkServiceProcessing(
					experienceReleaseReq);
			PatrolBaseChangeTask timeTaskBase = new PatrolBaseChangeTask(
					activity, spc,ERRMSG);
			JHTaskExecutor.getInstance().addTask(timeTaskBase);
		}
	}

	/**
	 * Instances are made only through the static method, so concurrent requests never share
	 * mResult.
	 */
	private PatrolQualityScoreMarkServiceProcessing(
			PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}


	// 提交表单
	@Override
	public void releaseRequest() {
		// UnInitiateException from the web client is printed and rethrown as JHException carrying
		// ERRMSG; nothing else is caught.
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String jsonReq = GsonUtil.format(experienceReleaseReq);
			String urlBase = PatrolManagerContants.GetQuantizationScaleList();
			String jsonRet = client.request(urlBase, jsonReq);
			System.out.println("执行了," + "结果为" + jsonRet);
			mResult = GsonUtil.parseMessage(jsonRet,
					ReturnQualityScoreBase.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 with the parsed scale data and this instance.
		EventHandler.notifyEvent(Event.onQualityMarkBaseFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String str) {
		// Status 1 with only the failure message.
		EventHandler.notifyEvent(Event.onQualityMarkBaseFinished, 1, str);
	}

}
