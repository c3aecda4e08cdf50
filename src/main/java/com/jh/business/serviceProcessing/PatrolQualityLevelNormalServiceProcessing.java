/*
 * Fetches a store's rank from the GetQuantizationSCRank endpoint in the background and reports it
 * through an Event chosen by the caller. The static entry point builds a private instance that
 * holds the request and the event. It wraps that instance in a PatrolBaseChangeTask with ERRMSG
 * and queues the task on JHTaskExecutor. releaseRequest serializes the request with GsonUtil,
 * posts it and parses the reply into mResult, and releaseSuccess or releaseFail then notifies the
 * stored event.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnQualityNormalDto;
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
 * 获取通用版餐厅量化等级服务处理类
 */
public class PatrolQualityLevelNormalServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * Stays null until releaseRequest parses a reply, so releaseSuccess carries parsed data only
	 * after a request has completed.
	 */
	private ReturnQualityNormalDto mResult = null;

	private PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq;
	/**
	 * Supplied by the caller rather than fixed, so one processing class can report to whichever
	 * Event the caller listens on.
	 */
	private Event event;
	private static final String ERRMSG ="获取通用版量化等级失败";
	// 最根部Views的初始化，一般控件的初始化

	public static void initData(View mapFragment) {

	}

	// 最开始的请求，因为有的时候没别的地方调用直接调用请求
	public static void getStoreQualityLevel(
			PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq,
			Context activity, Event event) {
		// With a null context nothing is queued, so the caller's event is never notified.
		if (activity != null) {
			PatrolQualityLevelNormalServiceProcessing spc = new PatrolQualityLevelNormalServiceProcessing(
					experienceReleaseReq, event);
			PatrolBaseChangeTask timeTaskBase = new PatrolBaseChangeTask(
					activity, spc,ERRMSG);
			JHTaskExecutor.getInstance().addTask(timeTaskBase);
		}
	}

	/**
	 * Private, so instances come only from the static entry point, and each request owns its own
	 * mResult and event.
	 */
	private PatrolQualityLevelNormalServiceProcessing(
			PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq,
			Event event) {
		this.experienceReleaseReq = experienceReleaseReq;
		this.event = event;
	}

	// 提交表单
	@Override
	public void releaseRequest() {
		// Only UnInitiateException is caught here: its stack trace is printed and it is rethrown
		// as JHException carrying ERRMSG, while other runtime exceptions pass through unchanged.
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String jsonReq = GsonUtil.format(experienceReleaseReq);
			String urlBase = PatrolManagerContants.GetQuantizationSCRank();
			String jsonRet = client.request(urlBase, jsonReq);
			System.out.println("执行了," + "结果为" + jsonRet);
			mResult = GsonUtil.parseMessage(jsonRet,
					ReturnQualityNormalDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Sends status 0 with the parsed result and this instance as extra arguments.
		EventHandler.notifyEvent(event, 0, mResult, this);
	}

	@Override
	public void releaseFail(String str) {
		// Sends status 1 with only the failure text and no result object.
		EventHandler.notifyEvent(event, 1, str);
	}

}
