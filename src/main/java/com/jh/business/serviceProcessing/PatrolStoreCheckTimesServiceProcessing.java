/*
 * Retrieves a store's inspection-times data in a queued task and reports it as an
 * onStoreInfoCheckTimes event. getStoreCheckTimes creates an instance for the request and queues
 * it on JHTaskExecutor inside a PatrolBaseChangeTask that uses the store-info fragment's activity
 * and ERRMSG. releaseRequest posts the JSON request to the getPatrolInspectTimesInfo address and
 * parses the reply into a ReturnInspectTimesInfo. releaseSuccess forwards it with status 0, while
 * releaseFail forwards status 1 with the error text.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolStoreInfoFragment;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnInspectTimesInfo;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreCheckTimesServiceProcessing extends PatrolBaseServiceProcessing {
	private static final String ERRMSG = "商家巡查统计数据获取失败";
	private PatrolBaseOutParam<CommonStoreParam> request;
	/**
	 * Null until releaseRequest assigns it; each factory call makes a new instance, so each
	 * instance serves one request.
	 */
	private ReturnInspectTimesInfo mResult = null;

	private PatrolStoreCheckTimesServiceProcessing(
			PatrolBaseOutParam<CommonStoreParam> request) {
		this.request = request;
	}

	public static void initData(View view) {

	}

	public static void getStoreCheckTimes(
			PatrolBaseOutParam<CommonStoreParam> request,
			PatrolStoreInfoFragment mapFragment) {
		// Passing a null fragment silently drops the request.
		if (null != mapFragment) {
			PatrolStoreCheckTimesServiceProcessing ccb = new PatrolStoreCheckTimesServiceProcessing(
					request);
			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(
					mapFragment.getActivity(), ccb, ERRMSG);
			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String requestMessage = client.request(
					PatrolManagerContants.getPatrolInspectTimesInfo(),
					GsonUtil.format(request));
			System.out.println("执行了,结果为" + requestMessage);
			mResult = GsonUtil.parseMessage(requestMessage,
					ReturnInspectTimesInfo.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// The instance itself is passed as the event sender alongside status 0 and the parsed
		// result.
		EventHandler.notifyEvent(Event.onStoreInfoCheckTimes,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler
				.notifyEvent(Event.onStoreInfoCheckTimes, 1, errorMessage);
	}
}
