/*
 * Sends an InspectCheckOptionImgParam to an address the caller supplies and parses the reply into
 * a class the caller supplies, so one class can serve several submit calls. AddSelfOptionInspect
 * builds an instance and queues it as a PatrolBaseChangeTask on JHTaskExecutor. releaseRequest
 * fills mResult. releaseSuccess or releaseFail then reports on onModifyOneOptionImgSuccess, with
 * status 0 plus the result or status 1 plus the message.
 */
package com.jh.precisecontrolcom.selfexamination.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectCheckOptionImgParam;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

public class PatrolCheckBaseServiceProcessing<T> extends PatrolBaseServiceProcessing
{

	private T requestParam;
	/**
	 * This is the target type for GsonUtil.parseMessage. The parsed object is stored in mResult as
	 * a plain Object, so a listener has to cast it back to this type.
	 */
	private java.lang.Class backBaseDto;
	private String httpUrl;
	private final static String ERRMSG = "数据提交失败";
	private Object mResult  = null;

	private PatrolCheckBaseServiceProcessing(T requestParam, String httpUrl, Class backBaseDto ) {
		this.requestParam = requestParam;
		this.backBaseDto =  backBaseDto;
		this.httpUrl = httpUrl;
	}

	public  static void initData(View view){
	}

	/**
	 * 增加一个任务,需要提供上下文，没有上下文则无法执行该任务
	 */
	public static void AddSelfOptionInspect(InspectCheckOptionImgParam requestParam, Context context, String httpUrl, Class backBaseDto)
	{
		// A null context means no task is created and nothing is reported.
		if (context != null)
		{
			PatrolCheckBaseServiceProcessing processing = new PatrolCheckBaseServiceProcessing<InspectCheckOptionImgParam>(requestParam,httpUrl,backBaseDto);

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
			// The reply's type is chosen at run time from backBaseDto, so it is whatever the
			// caller passed in.
			mResult = GsonUtil.parseMessage(result, backBaseDto);

		}
		catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// The missing-client case becomes a JHException carrying the fixed submit-failure
			// text.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onModifyOneOptionImgSuccess, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errMsg) {
		EventHandler.notifyEvent(EventHandler.Event.onModifyOneOptionImgSuccess, 1, errMsg);
	}

}
