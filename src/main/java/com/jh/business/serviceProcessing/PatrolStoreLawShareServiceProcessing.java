/*
 * Requests an export of the enforcement list for sharing and reports the result as
 * onLawShareSuccessFinished. getUpResult takes a PatrolFilterChoiceParam rather than a wrapped
 * PatrolBaseOutParam, stores it in a new instance and queues that instance inside a
 * PatrolBaseChangeTask on JHTaskExecutor. releaseRequest posts the formatted filter to the
 * ExportInspectEnforceList endpoint and parses a PatrolBackBaseDto. releaseSuccess forwards it
 * with code 0, and releaseFail forwards the error with code 1.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolFilterChoiceParam;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.model.PatrolBackBaseDto;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 功能描述：执法导出分享
 *
 */
public class PatrolStoreLawShareServiceProcessing extends PatrolBaseServiceProcessing {

	private static final String ERRMSG = "导出分享操作失败";

	private PatrolFilterChoiceParam experienceReleaseReq;
	
	/**
	 * Stays null until releaseRequest has parsed a reply, so releaseSuccess only has data after
	 * that step.
	 */
	private PatrolBackBaseDto mResult = null;

	private PatrolStoreLawShareServiceProcessing(PatrolFilterChoiceParam exp) {
		super();
		experienceReleaseReq = exp;
	}

	public static void initData(View view) {

	}

	/**
	 * 获取执法导出分享结果
	 * 
	 * @param exp
	 *            参数集
	 * @param context
	 *            上下文
	 */
	public static void getUpResult(PatrolFilterChoiceParam exp, Context context) {

		// Without a context no task is queued and no event is sent.
		if (context != null) {
			PatrolStoreLawShareServiceProcessing mProcessing = new PatrolStoreLawShareServiceProcessing(exp);

			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(context, mProcessing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.ExportInspectEnforceList(),GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onLawShareSuccessFinished, 0, mResult, this);
	}


	@Override
	public void releaseFail(String error) {
		EventHandler.notifyEvent(EventHandler.Event.onLawShareSuccessFinished, 1, error);
	}

}
