/*
 * Fetches task statistics for a store, parsed as ReturnCheckTaskStatisticsDto, using an address
 * and a reporting event that the caller provides. getCheckDayList stores the parameters, address
 * and event in a new instance and queues it as a PatrolBaseChangeTask on JHTaskExecutor.
 * releaseRequest posts the parameters as JSON and keeps the parsed reply in mResult.
 * releaseSuccess sends that reply with status 0, and releaseFail sends the message with status 1.
 * Because the event comes from the caller, several screens can share this class.
 */
package com.jh.precisecontrolcom.selfexamination.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReturnCheckTaskStatisticsDto;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectTaskStatisticsParam;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

public class SelfInspectStoreTaskStatisticsServiceProcessing extends PatrolBaseServiceProcessing
{

	private InspectTaskStatisticsParam requestParam;
	/**
	 * Request address, given by the caller and never changed afterwards.
	 */
	private String httpUrl ;
	/**
	 * Carries both outcomes; a null value is passed on to EventHandler as it is.
	 */
	private EventHandler.Event event ;
	private final static String ERRMSG = "获取数据失败";
	private ReturnCheckTaskStatisticsDto mResult  = null;

	private SelfInspectStoreTaskStatisticsServiceProcessing(InspectTaskStatisticsParam requestParam, String httpUrl, EventHandler.Event event) {
		this.requestParam = requestParam;
		this.httpUrl = httpUrl;
		this.event = event;
	}

	public  static void initData(View view){
	}

	/**没有上下文则无法执行该任务
	 */
	public static void getCheckDayList(InspectTaskStatisticsParam requestParam, Context context,String httpUrl,EventHandler.Event event)
	{
		// Nothing is queued for a null context, so no success or failure event is produced.
		if (context != null)
		{
			SelfInspectStoreTaskStatisticsServiceProcessing processing = new SelfInspectStoreTaskStatisticsServiceProcessing(requestParam,httpUrl,event);

			PatrolBaseChangeTask task = new PatrolBaseChangeTask(context, processing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(task);
		}

	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();

			String result = httpClient.request(httpUrl, GsonUtil.format(requestParam));
			System.out.println("执行了,结果为"+result);

			// The reply is always read as ReturnCheckTaskStatisticsDto, whatever address was used.
			mResult = GsonUtil.parseMessage(result, ReturnCheckTaskStatisticsDto.class);

		}
		catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Converts only a missing web client into a JHException with the generic failure text;
			// other runtime errors propagate.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 with mResult, which stays null unless releaseRequest has already completed.
		EventHandler.notifyEvent(event, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errMsg) {
		EventHandler.notifyEvent(event, 1, errMsg);
	}

}
