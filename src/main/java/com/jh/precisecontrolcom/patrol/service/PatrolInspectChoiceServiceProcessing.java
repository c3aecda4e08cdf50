/*
 * Fetches the advanced search conditions for quality and safety inspections. getInspectSearchParam
 * takes the calling fragment, builds a task with the fragment's host activity as its context, and
 * queues it on JHTaskExecutor. releaseRequest posts the serialized InspectChoiceParam to the
 * GetOperateAreaRoleByUsero endpoint and parses an InspectChoiceDto. The result is announced
 * through EventHandler as onLoadInspectChoiceFinished.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.fragments.PatrolInspectChoicesFragment;
import com.jh.precisecontrolcom.patrol.net.PatrolCheckManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.InspectChoiceParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.InspectChoiceDto;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 质量安全巡检获取高级搜索条件
 */
public class PatrolInspectChoiceServiceProcessing extends PatrolBaseServiceProcessing {
	
	// 当前执行任务的属性
	private InspectChoiceParam requestParam;
	/**
	 * Stays null until a response is parsed; releaseSuccess sends this value to listeners.
	 */
	private InspectChoiceDto mResult=null;
	
	private static final String ERRMSG = "获取高级搜索条件数据失败";

	private PatrolInspectChoiceServiceProcessing(InspectChoiceParam requestParam)
	{
        this.requestParam = requestParam;
	}

	@Override
	public void releaseRequest() {
		// Only ContextDTO.UnInitiateException is translated to a JHException with ERRMSG; anything
		// else thrown by the request or the parsing is left to the caller of releaseRequest.
		try {
			
			JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(PatrolCheckManagerContants.GetOperateAreaRoleByUsero(),
                                           GsonUtil.format(requestParam));
            System.out.println("执行了,结果为" + result);
            mResult=GsonUtil.parseMessage(result, InspectChoiceDto.class);;
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onLoadInspectChoiceFinished,
				                 0, mResult,this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Status 1 with the error text, on the same event as success, which uses status 0.
		EventHandler.notifyEvent(EventHandler.Event.onLoadInspectChoiceFinished,
                				 1, errorMessage);
	}

	public static void initData(View v) {
		
	}
	
	
	/**
	 * @Description: 获取高级搜索条件信息
	 * @param requestParam
	 * @param mContext 
	 */
	public static void getInspectSearchParam(InspectChoiceParam requestParam,PatrolInspectChoicesFragment mContext)
	{
		// The null check covers the fragment only; the task is then built from
		// mContext.getActivity() rather than from the fragment itself.
		if (mContext != null) {
			
			PatrolInspectChoiceServiceProcessing mServiceProcessing = new PatrolInspectChoiceServiceProcessing(requestParam);
			PatrolBaseChangeTask command = new PatrolBaseChangeTask(mContext.getActivity(),mServiceProcessing,ERRMSG);
			JHTaskExecutor.getInstance().addTask(command);
		}
	}

}
