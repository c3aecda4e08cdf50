/*
 * Asks the server whether a scale setting is needed, in the background, and reports to an event
 * chosen by the caller. getStoreIsScore keeps the parameters and the event in a new instance,
 * hands it with ERRMSG to a PatrolBaseChangeTask and queues that on JHTaskExecutor. releaseRequest
 * posts the GSON-formatted parameters to the IsNeedSetScore endpoint and parses the reply into a
 * PatrolBackBaseDto. releaseSuccess and releaseFail then notify the stored event with code 0 plus
 * that result, or with code 1 plus the error text.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 功能描述：是否需要设置规模
 *
 */
public class PatrolStoreIsScoreServiceProcessing extends PatrolBaseServiceProcessing {

	private static final String ERRMSG = "是否需要设置规模数据获取失败";

	private PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq;
	
	private PatrolBackBaseDto mResult = null;
	
	/**
	 * Supplied by the caller rather than fixed, so the same request can answer different
	 * listeners; both callbacks notify it.
	 */
	private EventHandler.Event event;

	private PatrolStoreIsScoreServiceProcessing(PatrolBaseOutParam<CommonStoreParam> exp, EventHandler.Event event) {
		super();
		experienceReleaseReq = exp;
		this.event = event;
	}

	public static void initData(View view) {

	}

	/**
	 * 获取是否需要设置规模
	 * 
	 * @param exp
	 *            参数集
	 * @param context
	 *            上下文
	 * @param event
	 *            结果通知的事件
	 */
	public static void getStoreIsScore(PatrolBaseOutParam<CommonStoreParam> exp, Context context, EventHandler.Event event) {

		// With a null context nothing is queued and the event never fires.
		if (context != null) {
			PatrolStoreIsScoreServiceProcessing mProcessing = new PatrolStoreIsScoreServiceProcessing(exp, event);

			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(context, mProcessing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.IsNeedSetScore(),GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(event, 0, mResult, this);
	}


	@Override
	public void releaseFail(String error) {
		EventHandler.notifyEvent(event, 1, error);
	}

}
