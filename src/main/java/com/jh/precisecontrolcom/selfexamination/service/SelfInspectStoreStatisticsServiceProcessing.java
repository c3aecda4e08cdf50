/*
 * Fetches store statistics, parsed as ReturnCheckStatisticsDto, from an address chosen by the
 * caller, and reports on an event also chosen by the caller. getCheckDayList builds an instance
 * holding these three values and queues it as a PatrolBaseChangeTask on JHTaskExecutor.
 * releaseRequest posts the parameters as JSON and stores the parsed reply in mResult.
 * releaseSuccess forwards that reply with status 0. releaseFail forwards the message with status 1
 * on the same event.
 */
package com.jh.precisecontrolcom.selfexamination.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReturnCheckStatisticsDto;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectTaskStatisticsParam;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

public class SelfInspectStoreStatisticsServiceProcessing extends PatrolBaseServiceProcessing
{

	private InspectTaskStatisticsParam requestParam;
	/**
	 * Set only in the constructor and used unchanged as the request address.
	 */
	private String httpUrl ;
	/**
	 * A single event serves success and failure; the status argument tells them apart.
	 */
	private EventHandler.Event event ;
	private final static String ERRMSG = "获取数据失败";
	private ReturnCheckStatisticsDto mResult  = null;

	private SelfInspectStoreStatisticsServiceProcessing(InspectTaskStatisticsParam requestParam, String httpUrl, EventHandler.Event event) {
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
		// When context is null no instance is built and the listener on event hears nothing.
		if (context != null)
		{
			SelfInspectStoreStatisticsServiceProcessing processing = new SelfInspectStoreStatisticsServiceProcessing(requestParam,httpUrl,event);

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

			// Parsing into a fixed type means a caller pointing httpUrl at another endpoint still
			// gets a ReturnCheckStatisticsDto.
			mResult = GsonUtil.parseMessage(result, ReturnCheckStatisticsDto.class);

		}
		catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only the uninitiated-client case is caught, and it is rethrown as a JHException
			// carrying ERRMSG.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Passes this instance along with the result so the listener can see which processing
		// object answered.
		EventHandler.notifyEvent(event, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errMsg) {
		EventHandler.notifyEvent(event, 1, errMsg);
	}

}
