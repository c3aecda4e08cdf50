/*
 * Fetches store data for a map scan and reports the outcome as an onMapScanRequestFinish event.
 * getScanStoreInfo wraps the request in a new instance and queues it on JHTaskExecutor as a
 * PatrolBaseChangeTask. releaseRequest posts the request as JSON to the getStoreById address and
 * parses the reply into mResult. releaseSuccess publishes mResult with status 0, and releaseFail
 * publishes status 1 with the message.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolMainMapFragment;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnScanMapStoreDto;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreChangeServiceProcessing extends PatrolBaseServiceProcessing {
	private static final String ERRMSG = "扫描查询门店失败";
	private PatrolBaseOutParam<CommonStoreParam> request;
	private ReturnScanMapStoreDto mResult = null;

	private PatrolStoreChangeServiceProcessing(
			PatrolBaseOutParam<CommonStoreParam> request) {
		this.request = request;
	}

	public static void initData(View view) {

	}

	public static void getScanStoreInfo(
			PatrolBaseOutParam<CommonStoreParam> request,
			PatrolMainMapFragment mapFragment) {
		// A null fragment queues nothing, so no event of either status is ever sent.
		if (null != mapFragment) {
			PatrolStoreChangeServiceProcessing ccb = new PatrolStoreChangeServiceProcessing(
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
					PatrolManagerContants.getStoreById(),
					GsonUtil.format(request));
			System.out.println("执行了,结果为" + requestMessage);
			mResult = GsonUtil.parseMessage(requestMessage,
					ReturnScanMapStoreDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			// Only a missing web client is turned into a JHException with ERRMSG; other exceptions
			// are not caught here.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// mResult is still null if releaseRequest has not set it, and it is sent as it stands.
		EventHandler.notifyEvent(Event.onMapScanRequestFinish,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler
				.notifyEvent(Event.onMapScanRequestFinish, 1, errorMessage);
	}
}
