/*
 * Fetches a list for the first law-enforcement page. Unlike the other services, the endpoint URL
 * and the event to raise are both supplied by the caller of getList. getList queues a new instance
 * on JHTaskExecutor. releaseRequest posts the serialized PatrolFilterChoiceParam to that URL and
 * parses a PatrolLawListReturnDto. The success and failure steps both notify the caller-chosen
 * EventOldHandler event, with status 0 or 1.
 */
package com.jh.precisecontrolcom.patrol.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.net.EventOldHandler;
import com.jh.precisecontrolcom.patrol.net.params.PatrolFilterChoiceParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolLawListReturnDto;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

/**
 * 执法第一个页面 获取列表信息
 */
public class PatrolLawListServiceProcessing extends PatrolBaseServiceProcessing {
	
	// 当前执行任务的属性
	private PatrolFilterChoiceParam requestParam;
	private PatrolLawListReturnDto mResult=null;
	private static final String ERRMSG = "获取数据失败";
	/**
	 * Chosen per call, so one class can feed different screens. Success and failure both raise
	 * this same event.
	 */
	private EventOldHandler.Event mEvent;
	/**
	 * The empty default is always replaced by the constructor with the URL passed to getList.
	 */
	private String httpUrl="";
	
	private PatrolLawListServiceProcessing(PatrolFilterChoiceParam requestParam,String mUrl,EventOldHandler.Event mEvent) {
		this.requestParam = requestParam;
		this.httpUrl=mUrl;
		this.mEvent=mEvent;
	}

	/**
	 * @Description: 获取列表信息
	 */
	@Override
	public void releaseRequest() {
		// A web client that was never initialised leads to a JHException with ERRMSG; other
		// failures propagate unchanged.
		try {
			
			JHHttpClient client = ContextDTO.getWebClient();
            String result = client.request(httpUrl,
                                           GsonUtil.format(requestParam));
            System.out.println("执行了,结果为" + result);
            mResult=GsonUtil.parseMessage(result, PatrolLawListReturnDto.class);;
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventOldHandler.notifyEvent(mEvent,
				                 0, mResult,this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventOldHandler.notifyEvent(mEvent,
                				 1, errorMessage);
	}

	public static void initData(View v) {
		
	}
	
	public static void getList(PatrolFilterChoiceParam requestParam,Context mContext,String httpUrl,EventOldHandler.Event mEvent) {
		// With a null context, neither the URL nor the event is used: no request is made and no
		// notification is sent.
		if (mContext != null) {
			
			PatrolLawListServiceProcessing mServiceProcessing = new PatrolLawListServiceProcessing(requestParam,httpUrl,mEvent);
			PatrolBaseChangeTask command = new PatrolBaseChangeTask(mContext,mServiceProcessing,ERRMSG);
			JHTaskExecutor.getInstance().addTask(command);
		}
	}
	
}
