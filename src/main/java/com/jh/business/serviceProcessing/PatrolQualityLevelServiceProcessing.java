/*
 * Retrieves quantization rule information for a store from the GetQuantizationRuleInfo endpoint
 * and reports it through an Event the caller picks. A static method creates a private instance
 * holding the request and the event. It wraps the instance in a PatrolBaseChangeTask together with
 * ERRMSG and adds the task to JHTaskExecutor. releaseRequest turns the request into JSON, posts it
 * and parses the response into a ReturnQualityDto, which releaseSuccess forwards while releaseFail
 * forwards only the error text.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnQualityDto;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolQualityLevelServiceProcessing extends
PatrolBaseServiceProcessing {

	/**
	 * Null until releaseRequest stores the parsed ReturnQualityDto, and releaseSuccess passes on
	 * whatever is held here.
	 */
	private ReturnQualityDto mResult = null;

	private PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq;
	/**
	 * Chosen by the caller, so the result goes to the listener of that particular Event.
	 */
	private Event event;
	private static final String ERRMSG =" 获取量化等级获取失败";
	// 最根部Views的初始化，一般控件的初始化

	public static void initData(View mapFragment) {

	}

	// 最开始的请求，因为有的时候没别的地方调用直接调用请求
	public static void getStoreQualityLevel(
			PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq,
			Context activity, Event event) {
		// A null context means no task is created and no notification will follow.
		if (activity != null) {
			PatrolQualityLevelServiceProcessing spc = new PatrolQualityLevelServiceProcessing(
					experienceReleaseReq, event);
			PatrolBaseChangeTask timeTaskBase = new PatrolBaseChangeTask(
					activity, spc,ERRMSG);
			JHTaskExecutor.getInstance().addTask(timeTaskBase);
		}
	}

	/**
	 * Only reachable through the static method, so each queued task gets a fresh instance with its
	 * own state.
	 */
	private PatrolQualityLevelServiceProcessing(
			PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq,
			Event event) {
		this.experienceReleaseReq = experienceReleaseReq;
		this.event = event;
	}

	// 提交表单
	@Override
	public void releaseRequest() {
		// A web client that is not initiated raises UnInitiateException, which is printed and
		// converted into JHException with ERRMSG; other unchecked exceptions are not caught here.
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String jsonReq = GsonUtil.format(experienceReleaseReq);
			String urlBase = PatrolManagerContants.GetQuantizationRuleInfo();
			String jsonRet = client.request(urlBase, jsonReq);
			System.out.println("执行了," + "结果为" + jsonRet);
			mResult = GsonUtil.parseMessage(jsonRet,
					ReturnQualityDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 goes out with the parsed result and this instance.
		EventHandler.notifyEvent(event, 0, mResult, this);
	}

	@Override
	public void releaseFail(String str) {
		// Status 1 goes out with only the failure string.
		EventHandler.notifyEvent(event, 1, str);
	}

}
