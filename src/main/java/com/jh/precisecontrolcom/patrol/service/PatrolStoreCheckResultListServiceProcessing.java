/*
 * Retrieves the patrol check result list. getStoreCheckList wraps a new instance in a
 * PatrolBaseChangeTask on JHTaskExecutor. releaseRequest posts the serialized
 * CommonStoreResultParam to the enforce-options URL from PatrolManagerContants and parses the
 * reply into a PatrolBasicOptionsDto. releaseSuccess and releaseFail then raise
 * onCheckResultListFinished through EventOldHandler with status 0 or 1. mResult carries the parsed
 * reply from the request step to the success step.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.CommonStoreResultParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolBasicOptionsDto;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 *获取巡查结果列表
 */
public class PatrolStoreCheckResultListServiceProcessing extends PatrolBaseServiceProcessing {

	// 当前执行任务的属性
	private CommonStoreResultParam requestParam;
	/**
	 * Null until releaseRequest parses a reply; releaseSuccess forwards the current value, so it
	 * depends on the request step having finished.
	 */
	private PatrolBasicOptionsDto mResult=null;
	private static final String ERRMSG = "数据获取失败";
	
	
	private PatrolStoreCheckResultListServiceProcessing(CommonStoreResultParam requestParam)
	{
        this.requestParam = requestParam;
	}
	
	@Override
	public void releaseRequest() {
		// Only the uninitialised-client exception is converted to a JHException using ERRMSG;
		// request or parsing errors escape unchanged.
		try {
			
			JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(PatrolManagerContants.getGetEnforceOptionsUrl(),
                                           GsonUtil.format(requestParam));
            System.out.println("执行了,结果为" + result);
            mResult=GsonUtil.parseMessage(result, PatrolBasicOptionsDto.class);;
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventOldHandler.notifyEvent(EventOldHandler.Event.onCheckResultListFinished, 
						                0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Failure uses the success event with status 1 and the error message, so listeners must
		// branch on the status.
		EventOldHandler.notifyEvent(EventOldHandler.Event.onCheckResultListFinished, 
				                        1, errorMessage);
	}

	public static void initData(View v) {
		
	}
	
	/**
	 * @Description: 获取巡查结果信息
	 * @param requestParam
	 * @param mContext 
	 */
	public static void getStoreCheckList(CommonStoreResultParam requestParam,Context mContext)
	{
		// A null context means no task is queued and no event is raised for this request.
		if (mContext != null) {
			
			PatrolStoreCheckResultListServiceProcessing mServiceProcessing = new PatrolStoreCheckResultListServiceProcessing(requestParam);
			PatrolBaseChangeTask command = new PatrolBaseChangeTask(mContext,
					                                                mServiceProcessing,ERRMSG);
			JHTaskExecutor.getInstance().addTask(command);
		}
	}
}
