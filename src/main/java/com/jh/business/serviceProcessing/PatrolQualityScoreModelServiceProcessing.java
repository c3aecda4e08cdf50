/*
 * Requests the quantization method from the GetQuantizationMethod endpoint and publishes the reply
 * on the fixed Event.onQualityLevelModelFinished. The static method builds a private instance
 * holding a CommonParam request. It wraps the instance in a PatrolBaseChangeTask with ERRMSG and
 * queues it on JHTaskExecutor. releaseRequest serializes and posts the request, then parses the
 * response as a PatrolBackBaseDto, which releaseSuccess sends on, while releaseFail sends only the
 * failure text.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.EventHandler.Event;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 *获取量化模式 
 */
public class PatrolQualityScoreModelServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * Null until a response has been parsed, and it is what releaseSuccess hands to listeners.
	 */
	private PatrolBackBaseDto mResult = null;

	/**
	 * Wraps a CommonParam rather than a store parameter, and is serialized as is.
	 */
	private PatrolBaseOutParam<CommonParam> experienceReleaseReq;
	private static final String ERRMSG ="获取量化模式失败";
	// 最根部Views的初始化，一般控件的初始化

	public static void initData(View mapFragment) {

	}

	// 最开始的请求，因为有的时候没别的地方调用直接调用请求
	public static void getStoreScoreModel(
			PatrolBaseOutParam<CommonParam> experienceReleaseReq,
			Context activity) {
		// Nothing is queued for a null context, so onQualityLevelModelFinished never fires.
		if (activity != null) {
			PatrolQualityScoreModelServiceProcessing spc = new PatrolQualityScoreModelServiceProcessing(
					experienceReleaseReq);
			PatrolBaseChangeTask timeTaskBase = new PatrolBaseChangeTask(
					activity, spc,ERRMSG);
			JHTaskExecutor.getInstance().addTask(timeTaskBase);
		}
	}

	/**
	 * Only the static method constructs instances, so each request keeps separate state.
	 */
	private PatrolQualityScoreModelServiceProcessing(
			PatrolBaseOutParam<CommonParam> experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}


	// 提交表单
	@Override
	public void releaseRequest() {
		// UnInitiateException is printed and rethrown as JHException with ERRMSG; other exceptions
		// are left uncaught.
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String jsonReq = GsonUtil.format(experienceReleaseReq);
			String urlBase = PatrolManagerContants.GetQuantizationMethod();
			String jsonRet = client.request(urlBase, jsonReq);
			System.out.println("执行了," + "结果为" + jsonRet);
			mResult = GsonUtil.parseMessage(jsonRet,
					PatrolBackBaseDto.class);
		} catch (UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 with the parsed reply and this instance.
		EventHandler.notifyEvent(Event.onQualityLevelModelFinished, 0, mResult,
				this);
	}

	@Override
	public void releaseFail(String str) {
		// Status 1 with only the failure string.
		EventHandler.notifyEvent(Event.onQualityLevelModelFinished, 1, str);
	}

}
