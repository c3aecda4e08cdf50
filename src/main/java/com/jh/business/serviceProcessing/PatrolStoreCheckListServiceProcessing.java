/*
 * Loads a store's yearly inspection records through a queued task and announces the result as an
 * onChecklistChanged event. getonChecklist builds an instance around the query and hands it, with
 * the fragment's activity and ERRMSG, to a PatrolBaseChangeTask on JHTaskExecutor. releaseRequest
 * sends the query as JSON to the yearly inspection record address and stores the parsed
 * InspectRecordListDto. releaseSuccess forwards that result with status 0, and releaseFail
 * forwards status 1 with the error text.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolYearRecordsFragment;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.InspectQueryParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.InspectRecordListDto;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreCheckListServiceProcessing extends PatrolBaseServiceProcessing {
	private static final String ERRMSG = "年度巡查记录数据获取失败";
	private PatrolBaseOutParam<InspectQueryParam> request;
	private InspectRecordListDto mResult = null;

	/**
	 * Private, so instances come only from getonChecklist and always carry the request it was
	 * given.
	 */
	private PatrolStoreCheckListServiceProcessing(
			PatrolBaseOutParam<InspectQueryParam> request) {
		this.request = request;
	}

	public static void initData(View view) {

	}

	public static void getonChecklist(
			PatrolBaseOutParam<InspectQueryParam> request,
			PatrolYearRecordsFragment mapFragment) {
		// When the fragment is null the call does nothing at all, and no event follows.
		if (null != mapFragment) {
			PatrolStoreCheckListServiceProcessing ccb = new PatrolStoreCheckListServiceProcessing(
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
					PatrolManagerContants.getGetStoreYearInspectRecord(),
					GsonUtil.format(request));
			System.out.println("执行了,结果为" + requestMessage);
			mResult = GsonUtil.parseMessage(requestMessage,
					InspectRecordListDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(Event.onChecklistChanged,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// The failure event has no sender argument, unlike the success event.
		EventHandler
				.notifyEvent(Event.onChecklistChanged, 1, errorMessage);
	}
}
