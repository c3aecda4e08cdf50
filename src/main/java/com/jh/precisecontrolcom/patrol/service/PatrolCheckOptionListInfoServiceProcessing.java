/*
 * Fetches the patrol check option list. getOptionListInfo wraps a new instance in a
 * PatrolBaseChangeTask and queues it on the shared JHTaskExecutor. releaseRequest posts the
 * JSON-serialized parameters to the option-detail endpoint and keeps the parsed
 * PatrolCheckOptionInfoDto. releaseSuccess or releaseFail then reports through EventHandler under
 * onOptionListInfoLoadSuccessed. The mResult field is the only link between the request step and
 * the success step.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.net.PatrolCheckManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolCheckOptionInfoDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 质量安全巡查(获取巡查项列表)
 */
public class PatrolCheckOptionListInfoServiceProcessing extends PatrolBaseServiceProcessing {
	
	// 当前执行任务的属性
	private PatrolBaseOutParam requestParam;
	/**
	 * Stays null until releaseRequest parses a response, and releaseSuccess sends whatever it
	 * holds, so the request step must run before the success step.
	 */
	private PatrolCheckOptionInfoDto mResult=null;
	
	private static final String ERRMSG = "数据获取失败";
	
	
	private PatrolCheckOptionListInfoServiceProcessing(PatrolBaseOutParam requestParam)
	{
        this.requestParam = requestParam;
	}

	@Override
	public void releaseRequest() {
		// Only ContextDTO.UnInitiateException is caught and rethrown as a JHException carrying
		// ERRMSG; exceptions from the request or the parsing pass up unchanged.
		try {
			
			JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(PatrolCheckManagerContants.GetInspectOptionDetailInfo(),
                                           GsonUtil.format(requestParam));
            System.out.println("执行了,结果为" + result);
            mResult=GsonUtil.parseMessage(result, PatrolCheckOptionInfoDto.class);;
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onOptionListInfoLoadSuccessed,
				                 0, mResult,this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Status 1 marks failure and 0 marks success, and both use the same event, so listeners
		// must check the status to tell them apart.
		EventHandler.notifyEvent(EventHandler.Event.onOptionListInfoLoadSuccessed,
                				 1, errorMessage);
	}

	public static void initData(View v) {
		
	}
	
	
	/**
	 * @Description: 获取巡查项列表
	 * @param requestParam
	 * @param mContext 
	 */
	public static void getOptionListInfo(PatrolBaseOutParam requestParam,Context mContext)
	{
		// With a null context nothing is queued and no event is sent, so the caller receives no
		// callback.
		if (mContext != null) {
			
			PatrolCheckOptionListInfoServiceProcessing mServiceProcessing = new PatrolCheckOptionListInfoServiceProcessing(requestParam);
			PatrolBaseChangeTask command = new PatrolBaseChangeTask(mContext,
					                                                mServiceProcessing,ERRMSG);
			JHTaskExecutor.getInstance().addTask(command);
		}
	}
}
