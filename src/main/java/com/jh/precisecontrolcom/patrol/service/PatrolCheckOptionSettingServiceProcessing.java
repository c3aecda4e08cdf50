/*
 * Loads the settings data for a patrol check option. AddSelfOptionInspect builds a fresh instance
 * and queues it as a PatrolBaseChangeTask on JHTaskExecutor. releaseRequest posts the serialized
 * parameters to the dictionary-data endpoint and parses the reply into a
 * PatrolCheckOptionSettingDto. releaseSuccess or releaseFail then raises
 * onOneOptionSettingLoadSuccessed through EventHandler, with status 0 or 1.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.net.PatrolCheckManagerContants;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCheckOptionSettingDto;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 质量巡查，获取巡查项设置数据
 */
public class PatrolCheckOptionSettingServiceProcessing extends PatrolBaseServiceProcessing {

	// 当前执行任务的属性
	private PatrolBaseOutParam requestParam;
	/**
	 * Filled by releaseRequest and read by releaseSuccess. Each call to AddSelfOptionInspect
	 * creates its own instance, so separate requests never overwrite each other's result.
	 */
	private PatrolCheckOptionSettingDto mResult=null;
	
	private static final String ERRMSG = "数据获取失败";
	
	private PatrolCheckOptionSettingServiceProcessing(PatrolBaseOutParam requestParam)
	{
		this.requestParam = requestParam;
	}
	
	@Override
	public void releaseRequest() {
		// A web client that was never initialised surfaces as a JHException with ERRMSG. Other
		// runtime failures from the request or from GsonUtil are not caught here.
		try {
			JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(PatrolCheckManagerContants.GetInspectDictionaryData(),
                                           GsonUtil.format(requestParam));
            System.out.println("执行了,结果为" + result);
            mResult=GsonUtil.parseMessage(result, PatrolCheckOptionSettingDto.class);;
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// The instance itself goes along as the event source, after the parsed DTO.
		EventHandler.notifyEvent(EventHandler.Event.onOneOptionSettingLoadSuccessed,
				                 0, mResult,this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onOneOptionSettingLoadSuccessed,
                				 1, errorMessage);
	}

	public static void initData(View v) {
		
	}
	
	/**
	 * @Description: 获取巡查项设置数据
	 * @param requestParam
	 * @param mContext 
	 */
	public static void AddSelfOptionInspect(PatrolBaseOutParam requestParam,Context mContext)
	{
		// A null context silently drops the request: no task is created and no event is raised.
		if (mContext != null) {
			
			PatrolCheckOptionSettingServiceProcessing mServiceProcessing = new PatrolCheckOptionSettingServiceProcessing(requestParam);
			PatrolBaseChangeTask command = new PatrolBaseChangeTask(mContext,
					                                                mServiceProcessing,ERRMSG);
			JHTaskExecutor.getInstance().addTask(command);
		}
	}
}
