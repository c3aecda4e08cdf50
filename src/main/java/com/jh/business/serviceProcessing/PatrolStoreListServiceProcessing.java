/*
 * Loads a filtered list of stores in the background and reports it as onStoreListChanged.
 * getStoreListInfo accepts the requesting PatrolStoreListFragment instead of a Context and builds
 * an instance holding the filter. It then queues, on JHTaskExecutor, a PatrolBaseChangeTask made
 * from the fragment's activity, that instance and ERRMSG. releaseRequest posts the formatted
 * PatrolFilterStoreParam to the getPatrolStoreList endpoint and parses a PatrolStoreListReturnDto.
 * The callbacks notify with code 0 plus that result, or with code 1 plus the error.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolStoreListFragment;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.PatrolFilterStoreParam;
import com.jh.business.net.returnDto.PatrolStoreListReturnDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 功能描述：主体业态列表
 *
 */
public class PatrolStoreListServiceProcessing extends PatrolBaseServiceProcessing {

	private static final String ERRMSG = "企业列表数据失败";

	private PatrolFilterStoreParam experienceReleaseReq;
	
	private PatrolStoreListReturnDto mResult = null;

	private PatrolStoreListServiceProcessing(PatrolFilterStoreParam exp) {
		super();
		experienceReleaseReq = exp;
	}

	public static void initData(View view) {

	}

	/**
	 * 获取主体业态数据列表
	 * 
	 * @param exp
	 *            参数集
	 * @param context
	 *            发起请求的界面
	 */
	public static void getStoreListInfo(PatrolFilterStoreParam exp, PatrolStoreListFragment context) {
		if (context != null) {
			PatrolStoreListServiceProcessing mProcessing = new PatrolStoreListServiceProcessing(exp);
			// The task is built with the fragment's hosting activity, not the fragment itself; a
			// null fragment queues nothing.
			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(context.getActivity(), mProcessing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.getPatrolStoreList(),GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolStoreListReturnDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onStoreListChanged, 0, mResult, this);
	}


	@Override
	public void releaseFail(String error) {
		EventHandler.notifyEvent(EventHandler.Event.onStoreListChanged, 1, error);
	}

}
