/*
 * Sends a store status update to the server in the background and reports the outcome as
 * onStoreUpdateFinished. updateStoreStatus builds an instance around the wrapped
 * UpdateStoreStatusParam and gives it, with the fragment's activity and the error text, to a
 * PatrolBaseChangeTask queued on JHTaskExecutor. releaseRequest posts the request as JSON to the
 * update URL and parses the reply into a PatrolBackBaseDto. releaseSuccess publishes that DTO with
 * status 0 and this instance, while releaseFail publishes status 1 with only the message.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolShopStatusChangeFragment;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.UpdateStoreStatusParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

public class PatrolStoreStatusServiceProcessing extends PatrolBaseServiceProcessing {

	private PatrolBackBaseDto mResult = null;
	private static final String ERRMSG = "更新门店状态失败";
	private PatrolBaseOutParam<UpdateStoreStatusParam> experienceReleaseReq;
	/**
	 * The constructor is private, so outside code can only create an instance through
	 * updateStoreStatus, which queues it.
	 */
	private PatrolStoreStatusServiceProcessing(PatrolBaseOutParam<UpdateStoreStatusParam> experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}

	public static void initData(View backLayout) {

	}

	public static void updateStoreStatus(final PatrolBaseOutParam<UpdateStoreStatusParam> experienceReleaseReq, PatrolShopStatusChangeFragment mapFragment) {
		if (mapFragment != null) {
			PatrolStoreStatusServiceProcessing processing = new PatrolStoreStatusServiceProcessing(experienceReleaseReq);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment.getActivity(), processing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	public void releaseRequest() {
		try {
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();
			String result = jhHttpClient.request(PatrolManagerContants.UpdateStoreStatus(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onStoreUpdateFinished, 0, mResult,this);
	}

	/**
	 * The failure event carries no sender. From the event alone, a listener cannot tell which
	 * update failed.
	 */
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onStoreUpdateFinished, 1, errorMessage);
	}
}
