/*
 * Loads the enterprise list matching a PatrolFilterStoreParam and publishes it on
 * onStoreListChanged. getStoreListInfo takes the requesting PatrolStoreListFragment, uses its
 * activity as the task context, and queues a PatrolBaseChangeTask around a new instance.
 * releaseRequest sends the filter as JSON to getPatrolStoreList. It parses the reply into a
 * PatrolStoreListReturnDto and keeps it for releaseSuccess.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreListFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.PatrolFilterStoreParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolStoreListReturnDto;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 描述:   企业列表数据获取
 */
public class PatrolStoreListServiceProcessing extends
		PatrolBaseServiceProcessing {
	private PatrolFilterStoreParam requestParam;
	private static final String ERRMSG = "企业列表数据失败";
	/**
	 * Set by releaseRequest; each call has its own instance, so overlapping loads do not share it.
	 */
	private PatrolStoreListReturnDto mResult = null;

	private PatrolStoreListServiceProcessing(
			PatrolFilterStoreParam requestParam) {
		this.requestParam = requestParam;
	}

	public static void initData(View v) {
	}

	

	/**
	 * 获取企业列表
	 * @param requestParam
	 * @param mapFragment
	 */
	public static void getStoreListInfo(
			PatrolFilterStoreParam requestParam, PatrolStoreListFragment mapFragment) {
		// Only the fragment is null-checked; when it is null nothing is queued and no event fires.
		if(mapFragment != null){
		PatrolStoreListServiceProcessing serviceProcessing = new PatrolStoreListServiceProcessing(
				requestParam);
		// The activity is read when the task is built and serves as the task's context.
		PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment.getActivity(),
				serviceProcessing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String s = client.request(PatrolManagerContants.getPatrolStoreList(),
					GsonUtil.format(requestParam));
			
			
			System.out.println("执行了" + ",结果为" + s);
			mResult = GsonUtil.parseMessage(s,PatrolStoreListReturnDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// An uninitialised ContextDTO becomes a JHException with ERRMSG; other exceptions are
			// left uncaught.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Success sends 0 with the list DTO and this instance, while failure sends 1 with the
		// message on the same event.
		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStoreListChanged, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {

		EventOldHandler.notifyEvent(
				EventOldHandler.Event.onStoreListChanged, 1, errorMessage);
	}

}
