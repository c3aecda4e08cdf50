/*
 * Submits a filled-in patrol check option to the server. AddSelfOptionInspect queues a new
 * instance on JHTaskExecutor inside a PatrolBaseChangeTask. releaseRequest serializes the
 * PatrolCheckOptionSubmitParam with GsonUtil, posts it to the save-inspection endpoint and parses
 * the reply as a PatrolBackBaseDto. The outcome goes out on onOptionSubmitSuccessed with status 0
 * or 1.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.net.PatrolCheckManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.PatrolCheckOptionSubmitParam;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 质量安全巡查(巡查项提交)
 */
public class PatrolCheckOptionSubmitServiceProcessing extends PatrolBaseServiceProcessing {
	
	
	// 当前执行任务的属性
	private PatrolCheckOptionSubmitParam requestParam;
	/**
	 * Holds the parsed save reply. It stays null until releaseRequest completes, and
	 * releaseSuccess forwards it as is.
	 */
	private PatrolBackBaseDto mResult=null;
	
	/**
	 * Given to the task as its failure text, and also thrown when the web client is not
	 * initialised.
	 */
	private static final String ERRMSG = "提交数据失败";
	
	private PatrolCheckOptionSubmitServiceProcessing(PatrolCheckOptionSubmitParam requestParam)
	{
        this.requestParam = requestParam;
	}

	@Override
	public void releaseRequest() {
		// Only the uninitialised-client case is converted to a JHException here; network or parse
		// errors propagate unchanged.
		try {
			JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(PatrolCheckManagerContants.SaveInspectInfo(),
                                           GsonUtil.format(requestParam));
            System.out.println("执行了,结果为" + result);
            mResult=GsonUtil.parseMessage(result, PatrolBackBaseDto.class);;
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Success and failure share one event and differ only by the status argument (0 here, 1 in
		// releaseFail) and by the payload: the DTO or the error message.
		EventHandler.notifyEvent(EventHandler.Event.onOptionSubmitSuccessed,
				                 0, mResult,this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onOptionSubmitSuccessed,
                				 1, errorMessage);
	}

	public static void initData(View v) {
		
	}
	
	/**
	 * @Description: 提交巡查项信息
	 * @param requestParam
	 * @param mContext 
	 */
	public static void AddSelfOptionInspect(PatrolCheckOptionSubmitParam requestParam,Context mContext)
	{
		// If the context is null, the submission is skipped entirely and no event reports it.
		if (mContext != null) {
			
			PatrolCheckOptionSubmitServiceProcessing mServiceProcessing = new PatrolCheckOptionSubmitServiceProcessing(requestParam);
			PatrolBaseChangeTask command = new PatrolBaseChangeTask(mContext,
					                                                mServiceProcessing,ERRMSG);
			JHTaskExecutor.getInstance().addTask(command);
		}
	}
	
}
