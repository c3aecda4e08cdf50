/*
 * Loads the law-enforcement search conditions. getInspectSearchParam takes a fragment, builds a
 * task from its host activity, and queues it on JHTaskExecutor. releaseRequest posts the
 * serialized PatrolBaseOutParam<CommonParam> to PatrolManagerContants.GetInspectSearchParam and
 * parses a ReturnLawChoiceDto. Unlike the EventHandler-based services, results are reported
 * through EventOldHandler under onLawChoiceedFinished, so listeners must be registered there.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.fragments.PatrolStoreChoicesNewFragment;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.PatrolManagerContants;
import com.jh.precisecontrolcom.patrol.net.params.CommonParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.ReturnLawChoiceDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 执法检查
 */
public class PatrolLawChoiceServiceProcessing extends PatrolBaseServiceProcessing {
	
	// 当前执行任务的属性
	private PatrolBaseOutParam<CommonParam> requestParam;
	/**
	 * Written by releaseRequest and read by releaseSuccess; it is null if the success step runs
	 * without a parsed response.
	 */
	private ReturnLawChoiceDto mResult=null;
	
	private static final String ERRMSG = "获取高级搜索条件数据失败";
	
	private PatrolLawChoiceServiceProcessing(PatrolBaseOutParam<CommonParam> requestParam)
	{
        this.requestParam = requestParam;
	}

	/**
	 * @Description: 获取高级搜索条件
	 */
	@Override
	public void releaseRequest() {
		// The uninitialised-client case becomes a JHException carrying ERRMSG; other exceptions
		// from the network call or GsonUtil are not caught.
		try {
			
			JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(PatrolManagerContants.GetInspectSearchParam(),
                                           GsonUtil.format(requestParam));
            System.out.println("执行了,结果为" + result);
            mResult=GsonUtil.parseMessage(result, ReturnLawChoiceDto.class);;
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 carries the DTO and this instance. releaseFail reuses the same event with
		// status 1 and the error message.
		EventOldHandler.notifyEvent(EventOldHandler.Event.onLawChoiceedFinished,
				                 0, mResult,this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventOldHandler.notifyEvent(EventOldHandler.Event.onLawChoiceedFinished,
                				 1, errorMessage);
	}

	public static void initData(View v) {
		
	}
	
	
	/**
	 * @Description: 获取高级搜索条件信息
	 * @param requestParam
	 * @param mContext 
	 */
	public static void getInspectSearchParam(PatrolBaseOutParam<CommonParam> requestParam,PatrolStoreChoicesNewFragment mContext)
	{
		// Nothing is queued for a null fragment, and no event follows. The task context comes from
		// mContext.getActivity().
		if (mContext != null) {
			
			PatrolLawChoiceServiceProcessing mServiceProcessing = new PatrolLawChoiceServiceProcessing(requestParam);
			PatrolBaseChangeTask command = new PatrolBaseChangeTask(mContext.getActivity(),mServiceProcessing,ERRMSG);
			JHTaskExecutor.getInstance().addTask(command);
		}
	}
	
}
