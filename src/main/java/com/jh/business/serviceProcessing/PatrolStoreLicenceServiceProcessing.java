/*
 * Loads licence information in the background and announces it as onloadStoreLicenceFinished.
 * getLicence builds an instance with the parameters, hands it and ERRMSG to a PatrolBaseChangeTask
 * and adds the task to JHTaskExecutor. releaseRequest formats the parameters with GsonUtil,
 * requests the GetLicence endpoint and parses a ReturnStoreLicenceInfo into mResult.
 * releaseSuccess sends that result with code 0 and this instance, and releaseFail sends the error
 * text with code 1.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnStoreLicenceInfo;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 功能描述：证件信息
 *
 */
public class PatrolStoreLicenceServiceProcessing extends PatrolBaseServiceProcessing {

	private static final String ERRMSG = "许可证信息获取失败";

	/**
	 * Request parameters, fixed at construction and serialized as they are in releaseRequest.
	 */
	private PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq;
	
	private ReturnStoreLicenceInfo mResult = null;

	private PatrolStoreLicenceServiceProcessing(PatrolBaseOutParam<CommonStoreParam> exp) {
		super();
		experienceReleaseReq = exp;
	}

	public static void initData(View view) {

	}

	/**
	 * 获取许可证信息
	 * 
	 * @param exp
	 *            参数集
	 * @param context
	 *            上下文
	 */
	public static void getLicence(PatrolBaseOutParam<CommonStoreParam> exp, Context context) {
		if (context != null) {
			PatrolStoreLicenceServiceProcessing mProcessing = new PatrolStoreLicenceServiceProcessing(exp);

			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(context, mProcessing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.GetLicence(),GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, ReturnStoreLicenceInfo.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only a ContextDTO that was never set up becomes a JHException carrying ERRMSG; other
			// unchecked exceptions from the request or from parsing are not caught here.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onloadStoreLicenceFinished, 0, mResult, this);
	}


	@Override
	public void releaseFail(String error) {
		EventHandler.notifyEvent(EventHandler.Event.onloadStoreLicenceFinished, 1, error);
	}

}
