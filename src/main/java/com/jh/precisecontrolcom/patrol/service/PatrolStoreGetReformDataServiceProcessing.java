/*
 * Fetches rectification data for a wrapped PatrolReformInputParam and announces it on
 * onStoreGetReformDataFinished. getStoreCheckList builds a new instance around the parameter and
 * hands it, with ERRMSG, to a PatrolBaseChangeTask on JHTaskExecutor. releaseRequest serializes
 * the wrapper with GsonUtil and sends it to the GetInspectReformInfo address. It then parses the
 * reply into a PatrolReformDataDto and keeps it in mResult for releaseSuccess.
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
import com.jh.precisecontrolcom.patrol.net.params.PatrolReformInputParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolReformDataDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 描述:   整改数据获取
 */
public class PatrolStoreGetReformDataServiceProcessing extends
		PatrolBaseServiceProcessing {
	private PatrolBaseOutParam<PatrolReformInputParam> requestParam;
	private static final String ERRMSG = "数据获取失败";
	/**
	 * Written only by releaseRequest, so it is whatever the last parse produced, or null before
	 * any reply.
	 */
	private PatrolReformDataDto mResult = null;

	private PatrolStoreGetReformDataServiceProcessing(
			PatrolBaseOutParam<PatrolReformInputParam> requestParam) {
		this.requestParam = requestParam;
	}

	public static void initData(View v) {
	}



	/**
	 * 获取整改数据
	 * @param requestParam
	 * @param mContext
	 */
	public static void getStoreCheckList(
			PatrolBaseOutParam<PatrolReformInputParam> requestParam, Context mContext) {
		// Returns silently on a null context, so a caller waiting for the event hears nothing.
		if(mContext != null){
		PatrolStoreGetReformDataServiceProcessing serviceProcessing = new PatrolStoreGetReformDataServiceProcessing(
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
			// The body is the whole PatrolBaseOutParam wrapper as JSON, not just the inner input
			// object.
			String s = client.request(PatrolManagerContants.GetInspectReformInfo(),
					GsonUtil.format(requestParam));
			System.out.println("执行了" + ",结果为" + s);
			mResult = GsonUtil.parseMessage(s,PatrolReformDataDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Turns a missing web client into a JHException carrying ERRMSG; exceptions other than
			// UnInitiateException are not caught here.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStoreGetReformDataFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {

		// Failure reuses the success event with status 1 and the message in place of a DTO.
		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStoreGetReformDataFinished, 1, errorMessage);
	}

}
