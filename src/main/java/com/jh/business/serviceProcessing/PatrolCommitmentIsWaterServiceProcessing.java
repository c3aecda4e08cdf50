/*
 * Asks the server, in the background, for the signature watermark setting and reports it through
 * onStoreCmmitmentIsNeedWaterFinished. getIsWater creates an instance around the model and hands
 * it to JHTaskExecutor wrapped in a PatrolBaseChangeTask. releaseRequest sends the Gson-formatted
 * model to the GetSignatureSetInfo address and parses the reply as ReturnCommitmentWaterDto into
 * mResult. mResult is the only state shared with releaseSuccess, which publishes it with status 0.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.params.StoreCommitmentSetParam;
import com.jh.business.net.returnDto.ReturnCommitmentWaterDto;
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
 * 获取签字水印配置
 */
public class PatrolCommitmentIsWaterServiceProcessing extends PatrolBaseServiceProcessing {

	/**
	 * Read by releaseSuccess, so it holds a value only after releaseRequest has parsed a reply.
	 */
	private ReturnCommitmentWaterDto mResult = null;

	private static final String ERRMSG = "获取签字水印配置数据失败";

	private PatrolBaseOutParam<StoreCommitmentSetParam> experienceReleaseReq;

	public static void initData(View view) {
	}

	private PatrolCommitmentIsWaterServiceProcessing(PatrolBaseOutParam<StoreCommitmentSetParam> model) {
		experienceReleaseReq = model;
	}

	public static void getIsWater(PatrolBaseOutParam<StoreCommitmentSetParam> model, Context context) {
		// Without a context the request is dropped silently and no event follows.
		if (context != null) {
			PatrolCommitmentIsWaterServiceProcessing processing = new PatrolCommitmentIsWaterServiceProcessing(model);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(context, processing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient mCclient = ContextDTO.getWebClient();
			// The whole PatrolBaseOutParam wrapper is serialised as the request body, not just its
			// inner parameter.
			String result = mCclient.request(PatrolManagerContants.GetSignatureSetInfo(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, ReturnCommitmentWaterDto.class);
		} catch (UnInitiateException e) {
			// A failure to get the web client becomes a JHException with ERRMSG; nothing else is
			// caught.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(Event.onStoreCmmitmentIsNeedWaterFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMsg) {
		// Status 1 marks failure; the error text is passed without the sender.
		EventHandler.notifyEvent(Event.onStoreCmmitmentIsNeedWaterFinished, 1, errorMsg);
	}

}
