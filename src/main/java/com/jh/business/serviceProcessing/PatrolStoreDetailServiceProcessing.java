/*
 * Loads store details and reports them through whichever event the caller chooses.
 * getStoreListInfo stores the request and the Event in a new instance and queues it as a
 * PatrolBaseChangeTask. releaseRequest posts the request as JSON to the GetpublicityInfo address
 * and parses the reply into a ReturnStoreDetail. releaseSuccess then notifies the stored Event
 * with status 0 and the result, and releaseFail notifies it with status 1 and the message.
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

public class PatrolStoreDetailServiceProcessing extends PatrolBaseServiceProcessing {
	private static final String ERRMSG = "门店详情数据获取失败";
	private PatrolBaseOutParam<CommonStoreParam> request;
	private ReturnStoreDetail mResult = null;

	/**
	 * Supplied per call, so the same request type can answer different listeners; it is passed on
	 * unchecked, including when null.
	 */
	private Event event;

	private PatrolStoreDetailServiceProcessing(
			PatrolBaseOutParam<CommonStoreParam> request, Event mEvent) {
		this.request = request;
		this.event = mEvent;
	}

	public static void initData(View view) {

	}

	public static void getStoreListInfo(
			PatrolBaseOutParam<CommonStoreParam> request, Context context,
			Event event) {
		if (null != context) {
			PatrolStoreDetailServiceProcessing ccb = new PatrolStoreDetailServiceProcessing(
					request, event);
			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(
					context, ccb, ERRMSG);
			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String requestMessage = client.request(
					PatrolManagerContants.GetpublicityInfo(),
					GsonUtil.format(request));
			System.out.println("执行了,结果为" + requestMessage);
			mResult = GsonUtil.parseMessage(requestMessage,
					ReturnStoreDetail.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Uses the stored event instead of a fixed one, so the caller's choice decides who is
		// notified.
		EventHandler.notifyEvent(event, 0, mResult,
				this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(event, 1, errorMessage);
	}
}
