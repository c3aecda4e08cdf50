/*
 * Loads the rectification list in the background and reports it through EventHandler. getListData
 * wraps the parameters in a new instance, gives it with the failure text to a
 * PatrolBaseChangeTask, and queues that task on JHTaskExecutor. releaseRequest takes its address
 * from the patrol module's HttpUtils, posts the parameters as JSON, and parses the reply as
 * SelfRectificationListDto into mResult. releaseSuccess and releaseFail both use
 * onLoadReformListSucccessed, with status 0 plus the list or status 1 plus the message.
 */
package com.jh.precisecontrolcom.selfexamination.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.patrol.utils.HttpUtils;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.dto.SelfRectificationListDto;
import com.jh.precisecontrolcom.selfexamination.net.params.SelfRectificationListParam;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

public class SelfRectificationListServiceProcessing extends PatrolBaseServiceProcessing
{

	private SelfRectificationListParam requestParam;
	private final static String ERRMSG = "数据获取失败";
	/**
	 * Holds the parsed list and stays null until releaseRequest has stored a reply.
	 */
	private SelfRectificationListDto mResult  = null;

	private SelfRectificationListServiceProcessing(SelfRectificationListParam requestParam) {
		this.requestParam = requestParam;
	}

	public  static void initData(View view){
	}

	/**
	 * 增加一个任务,需要提供上下文，没有上下文则无法执行该任务
	 */
	public static void getListData(SelfRectificationListParam requestParam, Context context)
	{
		// With no context the request is dropped and no event follows.
		if (context != null)
		{
			SelfRectificationListServiceProcessing processing = new SelfRectificationListServiceProcessing(requestParam);

			PatrolBaseChangeTask task = new PatrolBaseChangeTask(context, processing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(task);
		}

	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();

			// Unlike the other request classes, this one gets its address from HttpUtils rather
			// than SelfManagerContants.
			String tempUrl = HttpUtils.requestGetReformList();

			String result = httpClient.request(tempUrl, GsonUtil.format(requestParam));
			System.out.println("执行了,结果为"+result);

			 mResult = GsonUtil.parseMessage(result, SelfRectificationListDto.class);

		}
		catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// The missing-client case is rethrown as a JHException with the fetch-failure text.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 carries the list, and this instance is passed along to the listener.
		EventHandler.notifyEvent(EventHandler.Event.onLoadReformListSucccessed, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errMsg) {
		EventHandler.notifyEvent(EventHandler.Event.onLoadReformListSucccessed, 1, errMsg);
	}

}
