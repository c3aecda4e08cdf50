/*
 * Loads quantization score items for a store in the background and always reports them on
 * Event.onQualityLevelProFinished. The type string chosen by the caller decides which of two
 * endpoints is called. The static method builds a private instance, wraps it in a
 * PatrolBaseChangeTask with ERRMSG and queues it on JHTaskExecutor. releaseRequest selects the
 * URL, posts the serialized request and parses the reply into a ReturnQualityScoreInfo.
 * releaseSuccess and releaseFail publish the outcome on that fixed event.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.StoreScoreListParam;
import com.jh.business.net.returnDto.ReturnQualityScoreInfo;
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
 * 量化得分级
 */
public class PatrolQualityProgressServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * Remains null until a reply has been parsed, and releaseSuccess sends it as it stands.
	 */
	private ReturnQualityScoreInfo mResult = null;

	private PatrolBaseOutParam<StoreScoreListParam> experienceReleaseReq;
	/**
	 * Not validated when stored, and read only by releaseRequest to pick the endpoint.
	 */
	private String type;
	private static final String ERRMSG ="量化得分详情";
	// 最根部Views的初始化，一般控件的初始化

	public static void initData(View mapFragment) {

	}

	// 最开始的请求，因为有的时候没别的地方调用直接调用请求
	public static void getStoreScoreList(
			PatrolBaseOutParam<StoreScoreListParam> experienceReleaseReq,
			Context activity,String type) {
		// Without a context no task is queued and onQualityLevelProFinished is not sent.
		if (activity != null) {
			PatrolQualityProgressServiceProcessing spc = new PatrolQualityProgressServiceProcessing(
					experienceReleaseReq,type);
			PatrolBaseChangeTask timeTaskBase = new PatrolBaseChangeTask(
					activity, spc,ERRMSG);
			JHTaskExecutor.getInstance().addTask(timeTaskBase);
		}
	}

	/**
	 * Private, so each call of the static method gets its own instance, type and result.
	 */
	private PatrolQualityProgressServiceProcessing(
			PatrolBaseOutParam<StoreScoreListParam> experienceReleaseReq,String mType) {
		this.experienceReleaseReq = experienceReleaseReq;
		this.type = mType;
	}

	// 提交表单
	@Override
	public void releaseRequest() {
		String urlBase = "";
		// "0".endsWith(type) is true for type "0", which selects GetQuantizationInfoItems; for "1"
		// or "10" it is false, so GetQuantizationInspectItems is used. A null type throws
		// NullPointerException here, before the try block.
		if("0".endsWith(type)){
			 urlBase = PatrolManagerContants.GetQuantizationInfoItems();
		}else{
			 urlBase =PatrolManagerContants.GetQuantizationInspectItems();
		}
		
		// Only UnInitiateException is caught; it is printed and rethrown as JHException with
		// ERRMSG.
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String jsonReq = GsonUtil.format(experienceReleaseReq);
			
			String jsonRet = client.request(urlBase, jsonReq);
			System.out.println("执行了," + "结果为" + jsonRet);
			mResult = GsonUtil.parseMessage(jsonRet,
					ReturnQualityScoreInfo.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// The event is fixed here instead of being passed in, and status 0 carries the result and
		// this instance.
		EventHandler.notifyEvent(Event.onQualityLevelProFinished, 0,
				mResult, this);
	}

	@Override
	public void releaseFail(String str) {
		// Status 1 carries only the failure text.
		EventHandler.notifyEvent(Event.onQualityLevelProFinished, 1, str);
	}

}
