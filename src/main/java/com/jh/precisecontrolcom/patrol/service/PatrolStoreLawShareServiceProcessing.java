/*
 * Asks the server to export and share the enforcement list selected by a PatrolFilterChoiceParam,
 * then reports the reply on onLawShareSuccessFinished. getUpResult creates a per-call instance and
 * queues it in a PatrolBaseChangeTask. The overridden release hooks do the network work and send
 * the notifications. The filter object is sent as JSON to ExportInspectEnforceList, and the answer
 * is read as a plain PatrolBackBaseDto.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.PatrolFilterChoiceParam;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 描述:   执法列表导出分享
 */
public class PatrolStoreLawShareServiceProcessing extends
		PatrolBaseServiceProcessing {
	/**
	 * Sent bare, without the PatrolBaseOutParam wrapper that several sibling services here put
	 * around their input.
	 */
	private PatrolFilterChoiceParam requestParam;
	private static final String ERRMSG = "导出分享操作失败";
	private PatrolBackBaseDto mResult = null;

	private PatrolStoreLawShareServiceProcessing(
			PatrolFilterChoiceParam requestParam) {
		this.requestParam = requestParam;
	}

	public static void initData(View v) {
	}



	/**
	 * 导出分享执法列表
	 * @param requestParam
	 * @param mContext
	 */
	public static void getUpResult(
			PatrolFilterChoiceParam requestParam, Context mContext) {
		// When the context is null, no task is queued and no event is sent.
		if(mContext != null){
		PatrolStoreLawShareServiceProcessing serviceProcessing = new PatrolStoreLawShareServiceProcessing(
				requestParam);
		PatrolBaseChangeTask task = new PatrolBaseChangeTask(mContext,
				serviceProcessing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String s = client.request(PatrolManagerContants.ExportInspectEnforceList(),
					GsonUtil.format(requestParam));
			System.out.println("执行了" + ",结果为" + s);
			// The reply is parsed into mResult here, and releaseSuccess reads it afterwards.
			mResult = GsonUtil.parseMessage(s,PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only an uninitialised ContextDTO is mapped to a JHException with ERRMSG.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Sends status 0 with the reply and this instance; releaseFail uses 1 and the error text.
		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onLawShareSuccessFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {

		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onLawShareSuccessFinished, 1, errorMessage);
	}

}
