/*
 * Fetches search option data in the background and delivers it through onLawChoiceedFinished.
 * getInspectSearchParam takes a PatrolStoreChoicesNewFragment instead of a Context and uses the
 * fragment's activity to build the PatrolBaseChangeTask queued on JHTaskExecutor. releaseRequest
 * posts the Gson-formatted model to the GetInspectSearchParam address and parses the reply as
 * ReturnLawChoiceDto into mResult. releaseSuccess publishes that result with status 0, and
 * releaseFail publishes the error text with status 1.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolStoreChoicesNewFragment;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnLawChoiceDto;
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
 * 获取高级搜索选择条件
 */
public class PatrolLawChoiceServiceProcessing extends PatrolBaseServiceProcessing {

	/**
	 * Set by releaseRequest and read by releaseSuccess; it is null if success is reported before a
	 * reply is parsed.
	 */
	private ReturnLawChoiceDto mResult = null;

	private static final String ERRMSG = "获取高级搜索条件数据失败";

	private PatrolBaseOutParam<CommonParam> experienceReleaseReq;

	public static void initData(View view) {
	}

	private PatrolLawChoiceServiceProcessing(PatrolBaseOutParam<CommonParam> model) {
		experienceReleaseReq = model;
	}

	public static void getInspectSearchParam(PatrolBaseOutParam<CommonParam> model, PatrolStoreChoicesNewFragment mPatrolStoreChoicesFragment) {
		// A null fragment queues nothing, so no onLawChoiceedFinished event fires for that call.
		if (mPatrolStoreChoicesFragment != null) {
			PatrolLawChoiceServiceProcessing processing = new PatrolLawChoiceServiceProcessing(model);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mPatrolStoreChoicesFragment.getActivity(), processing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient mCclient = ContextDTO.getWebClient();
			String result = mCclient.request(PatrolManagerContants.GetInspectSearchParam(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, ReturnLawChoiceDto.class);
		} catch (UnInitiateException e) {
			// An UnInitiateException is rethrown as a JHException with ERRMSG; other failures are
			// not caught here.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(Event.onLawChoiceedFinished, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMsg) {
		// Failure carries status 1 and the message only, with no sender.
		EventHandler.notifyEvent(Event.onLawChoiceedFinished, 1, errorMsg);
	}

}
