/*
 * Looks up whether watermarking is configured, in the background, and broadcasts the answer as
 * onStoreIsNeedWaterFinished. isNeedWater creates an instance holding the parameters, wraps it
 * with ERRMSG in a PatrolBaseChangeTask and queues it on JHTaskExecutor. releaseRequest sends the
 * GsonUtil-formatted parameters to the CheckConfigInfo endpoint and keeps the parsed
 * ReturnStoreIsWaterDto in mResult. releaseSuccess passes that object with code 0, and releaseFail
 * passes the error text with code 1.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnStoreIsWaterDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 功能描述：是否需要水印
 *
 */
public class PatrolStoreIsWaterServiceProcessing extends PatrolBaseServiceProcessing {

	private static final String ERRMSG = "获取是否需要水印失败";

	private PatrolBaseOutParam<CommonParam> experienceReleaseReq;
	
	private ReturnStoreIsWaterDto mResult = null;
	

	/**
	 * Private, so instances come only from isNeedWater.
	 */
	private PatrolStoreIsWaterServiceProcessing(PatrolBaseOutParam<CommonParam> exp) {
		super();
		experienceReleaseReq = exp;
	}

	public static void initData(View view) {

	}

	/**
	 * 获取水印配置
	 * 
	 * @param exp
	 *            参数集
	 * @param context
	 *            上下文
	 */
	public static void isNeedWater(PatrolBaseOutParam<CommonParam> exp, Context context) {

		if (context != null) {
			PatrolStoreIsWaterServiceProcessing mProcessing = new PatrolStoreIsWaterServiceProcessing(exp);

			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(context, mProcessing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.CheckConfigInfo(),GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, ReturnStoreIsWaterDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onStoreIsNeedWaterFinished, 0, mResult, this);
	}


	@Override
	public void releaseFail(String error) {
		EventHandler.notifyEvent(EventHandler.Event.onStoreIsNeedWaterFinished, 1, error);
	}

}
