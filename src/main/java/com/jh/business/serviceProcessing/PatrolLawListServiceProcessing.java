/*
 * Loads a list in the background from an address the caller chooses, and reports it under an event
 * the caller also chooses. getList keeps the filter model, address and event in a new instance and
 * queues it on JHTaskExecutor inside a PatrolBaseChangeTask. releaseRequest posts only the model's
 * search-store parameter, Gson-formatted, to httpUrl and parses the reply as
 * PatrolLawListReturnDto. releaseSuccess and releaseFail then notify mEvent with status 0 or 1.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.params.PatrolFilterChoiceParam;
import com.jh.business.net.returnDto.PatrolLawListReturnDto;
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
 * 获取不同列表类别执法列表数据
 */
public class PatrolLawListServiceProcessing extends PatrolBaseServiceProcessing {

	private PatrolLawListReturnDto mResult = null;

	private static final String ERRMSG = "获取数据失败";

	private PatrolFilterChoiceParam experienceReleaseReq;
	/**
	 * Overwritten by the constructor with getList's mUrl, so releaseRequest never sees the empty
	 * default.
	 */
	private String httpUrl = "";
	private Event mEvent;

	public static void initData(View view) {
	}

	private PatrolLawListServiceProcessing(PatrolFilterChoiceParam model, String mUrl, Event event) {
		experienceReleaseReq = model;
		httpUrl = mUrl;
		mEvent = event;
	}

	public static void getList(PatrolFilterChoiceParam model, Context context, String mUrl, Event event) {
		// Nothing is requested and mEvent is never notified when context is null.
		if (context != null) {
			PatrolLawListServiceProcessing processing = new PatrolLawListServiceProcessing(model, mUrl, event);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(context, processing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient mCclient = ContextDTO.getWebClient();
			// Only getSearchStoreParam() goes into the body, so the rest of the filter model is
			// not sent; a null model throws a NullPointerException here.
			String result = mCclient.request(httpUrl, GsonUtil.format(experienceReleaseReq.getSearchStoreParam()));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolLawListReturnDto.class);
		} catch (UnInitiateException e) {
			// UnInitiateException becomes a JHException with ERRMSG; an exception from
			// getSearchStoreParam, request or parsing is not caught.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(mEvent, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMsg) {
		EventHandler.notifyEvent(mEvent, 1, errorMsg);
	}

}
