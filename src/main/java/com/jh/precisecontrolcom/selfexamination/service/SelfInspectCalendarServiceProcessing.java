/*
 * Fetches self-check data for a store and parses it as ReturnCheckMonthDto. Both the address and
 * the event to report on are supplied by the caller, so the same class can feed different
 * listeners. getCheckDayList queues a new instance through a PatrolBaseChangeTask on
 * JHTaskExecutor. releaseRequest posts the parameters as JSON and stores the parsed reply in
 * mResult. releaseSuccess and releaseFail then send status 0 with the result, or status 1 with the
 * message, on the caller's event.
 */
package com.jh.precisecontrolcom.selfexamination.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReturnCheckMonthDto;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectTaskStatisticsParam;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

public class SelfInspectCalendarServiceProcessing extends PatrolBaseServiceProcessing
{

	private InspectTaskStatisticsParam requestParam;
	/**
	 * The empty default is always replaced by the constructor argument, which may itself be null.
	 */
	private String httpUrl = "";
	/**
	 * The same event carries both outcomes. Whatever the caller passed, including null, reaches
	 * EventHandler unchanged.
	 */
	private EventHandler.Event event;
	private final static String ERRMSG = "获取店铺的自查情况失败";
	private ReturnCheckMonthDto mResult = null;

	private SelfInspectCalendarServiceProcessing(InspectTaskStatisticsParam requestParam, String httpUrl, EventHandler.Event event) {
		this.requestParam = requestParam;
		this.httpUrl = httpUrl;
		this.event = event;
	}

	public static void initData(View view)
	{}

	/**
	 * 没有上下文则无法执行该任务
	 */
	public static void getCheckDayList(InspectTaskStatisticsParam requestParam, Context context, String httpUrl, EventHandler.Event event)
	{
		// A null context skips queueing, so no event is ever sent for this call.
		if (context != null)
		{
			SelfInspectCalendarServiceProcessing processing = new SelfInspectCalendarServiceProcessing(requestParam, httpUrl, event);

			PatrolBaseChangeTask task = new PatrolBaseChangeTask(context, processing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(task);
		}

	}

	@Override
	public void releaseRequest()
	{
		try
		{
			JHHttpClient httpClient = ContextDTO.getWebClient();

			// The request goes to the caller-given httpUrl, not to an address chosen in this
			// class.
			String result = httpClient.request(httpUrl, GsonUtil.format(requestParam));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, ReturnCheckMonthDto.class);

		}
		catch (ContextDTO.UnInitiateException e)
		{
			e.printStackTrace();
			// A missing web client is reported as a JHException with the store-status failure
			// text.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess()
	{
		// mResult is still null here if releaseRequest did not finish.
		EventHandler.notifyEvent(event, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errMsg)
	{
		EventHandler.notifyEvent(event, 1, errMsg);
	}

}
