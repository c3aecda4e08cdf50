/*
 * Fetches inspection records for store information in the background and reports the outcome
 * through EventHandler. getStoreInfoViewRecords builds one instance holding the request
 * parameters, wraps it with ERRMSG in a PatrolBaseChangeTask and queues that task on the shared
 * JHTaskExecutor. releaseRequest serializes the parameters with GsonUtil, posts them to the
 * GetInspectRecordForStoreInfo endpoint and keeps the parsed StoreInfoRecordsDto in mResult.
 * releaseSuccess then sends that result under onStoreInfoRecordsFinished with code 0, and
 * releaseFail sends the error text with code 1.
 */
package com.jh.business.serviceProcessing;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.StoreInfoRecordsDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 功能描述：店面资料巡查列表
 *
 */
public class PatrolStoreInfoCheckListServiceProcessing extends PatrolBaseServiceProcessing {

	private static final String ERRMSG = "获取巡查记录数据失败";

	private PatrolBaseOutParam<CommonStoreParam> experienceReleaseReq;
	
	/**
	 * Null until releaseRequest parses a reply; releaseSuccess reads it, so it holds data only
	 * after a request has run.
	 */
	private StoreInfoRecordsDto mResult = null;

	private PatrolStoreInfoCheckListServiceProcessing(PatrolBaseOutParam<CommonStoreParam> exp) {
		super();
		experienceReleaseReq = exp;
	}

	public static void initData(View view) {

	}

	/**
	 * 获取巡查记录数据列表
	 *
	 * @param exp     参数集
	 * @param context 上下文
	 */
	public static void getStoreInfoViewRecords(PatrolBaseOutParam<CommonStoreParam> exp, Context context) {
		// A null context queues nothing, so no onStoreInfoRecordsFinished event fires either.
		if (context != null) {
			PatrolStoreInfoCheckListServiceProcessing mProcessing = new PatrolStoreInfoCheckListServiceProcessing(exp);
			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(context, mProcessing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.GetInspectRecordForStoreInfo(),GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, StoreInfoRecordsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onStoreInfoRecordsFinished, 0, mResult, this);
	}


	@Override
	public void releaseFail(String error) {
		EventHandler.notifyEvent(EventHandler.Event.onStoreInfoRecordsFinished, 1, error);
	}

}
