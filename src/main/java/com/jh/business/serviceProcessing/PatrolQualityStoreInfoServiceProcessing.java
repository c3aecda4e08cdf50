/*
 * Loads store detail information from the GetpublicityInfo endpoint and delivers it through an
 * Event passed in by the caller. A static method creates a private instance holding the request
 * and the event. It wraps the instance in a PatrolBaseChangeTask with ERRMSG and adds the task to
 * JHTaskExecutor. releaseRequest serializes and posts the request and parses the response into a
 * ReturnStoreDetail. releaseSuccess and releaseFail then notify the stored event.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnStoreDetail;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolQualityStoreInfoServiceProcessing extends
PatrolBaseServiceProcessing {

	/**
	 * Stays null until the response is parsed, and releaseSuccess forwards it as it is.
	 */
	private ReturnStoreDetail mResult = null;

	private PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq;
	/**
	 * Chosen by the caller, so different screens can receive store details on their own Event.
	 */
	private Event event;
	private static final String ERRMSG ="获取量化等级门店详情获取失败";
	// 最根部Views的初始化，一般控件的初始化

	public static void initData(View mapFragment) {

	}

	// 最开始的请求，因为有的时候没别的地方调用直接调用请求
	public static void getStoreInfo(
			PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq,
			Context activity, Event event) {
		// If the context is null, the request is never queued and the event is not notified.
		if (activity != null) {
			PatrolQualityStoreInfoServiceProcessing spc = new PatrolQualityStoreInfoServiceProcessing(
					experienceReleaseReq, event);
			PatrolBaseChangeTask timeTaskBase = new PatrolBaseChangeTask(
					activity, spc,ERRMSG);
			JHTaskExecutor.getInstance().addTask(timeTaskBase);
		}
	}

	/**
	 * Private, so instances exist only through getStoreInfo, one for each request.
	 */
	private PatrolQualityStoreInfoServiceProcessing(
			PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq,
			Event event) {
		this.experienceReleaseReq = experienceReleaseReq;
		this.event = event;
	}


	// 提交表单
	@Override
	public void releaseRequest() {
		// Only UnInitiateException is handled: it is printed and replaced by JHException carrying
		// ERRMSG.
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String jsonReq = GsonUtil.format(experienceReleaseReq);
			String urlBase = PatrolManagerContants.GetpublicityInfo();
			String jsonRet = client.request(urlBase, jsonReq);
			System.out.println("执行了," + "结果为" + jsonRet);
			mResult = GsonUtil.parseMessage(jsonRet,
					ReturnStoreDetail.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 with the parsed store detail and this instance.
		EventHandler.notifyEvent(event, 0, mResult, this);
	}

	@Override
	public void releaseFail(String str) {
		// Status 1 with only the failure text.
		EventHandler.notifyEvent(event, 1, str);
	}

}
