/*
 * Fetches the photos of one inspection option in the background and reports the outcome through
 * EventHandler. AddSelfOptionInspect wraps the request parameters in a new instance, hands it with
 * the failure text to a PatrolBaseChangeTask, and queues that task on the shared JHTaskExecutor.
 * releaseRequest posts the parameters as JSON and parses the reply into mResult. releaseSuccess
 * then publishes mResult, so it sends null unless releaseRequest has finished first. Success and
 * failure go out on the same event, told apart by status 0 or 1.
 */
package com.jh.precisecontrolcom.selfexamination.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.precisecontrolcom.selfexamination.net.EventHandler;
import com.jh.precisecontrolcom.selfexamination.net.SelfManagerContants;
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolOptionPhotoesDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolCheckOptionPhotoParam;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

public class InspectOptionPhotoLoadServiceProcessing extends PatrolBaseServiceProcessing
{

	private PatrolBaseOutParam<PatrolCheckOptionPhotoParam> requestParam;
	private final static String ERRMSG = "数据获取失败";
	/**
	 * Only releaseRequest writes this field, and it stays null until a reply has been parsed.
	 */
	private PatrolOptionPhotoesDto mResult  = null;

	private InspectOptionPhotoLoadServiceProcessing(PatrolBaseOutParam<PatrolCheckOptionPhotoParam> requestParam) {
		this.requestParam = requestParam;
	}

	public  static void initData(View view){
	}

	/**
	 * 增加一个任务,需要提供上下文，没有上下文则无法执行该任务
	 */
	public static void AddSelfOptionInspect(PatrolBaseOutParam<PatrolCheckOptionPhotoParam> requestParam, Context context)
	{
		// With a null context nothing is queued and no event is fired, so a screen waiting on the
		// event gets no answer.
		if (context != null)
		{
			InspectOptionPhotoLoadServiceProcessing processing = new InspectOptionPhotoLoadServiceProcessing(requestParam);

			PatrolBaseChangeTask task = new PatrolBaseChangeTask(context, processing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(task);
		}

	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();

			// The address is read from SelfManagerContants each time a request runs, not when the
			// task is built.
			String tempUrl = SelfManagerContants.GetComInspectOptionPics();

			String result = httpClient.request(tempUrl, GsonUtil.format(requestParam));
			System.out.println("执行了,结果为"+result);

			 mResult = GsonUtil.parseMessage(result, PatrolOptionPhotoesDto.class);

		}
		catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only a missing web client is converted here, into a JHException carrying ERRMSG.
			// Other runtime exceptions from the request or the parsing pass through uncaught.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 marks success, and this instance goes along as the last argument.
		EventHandler.notifyEvent(EventHandler.Event.onOptionPhotoLoadSuccessed, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errMsg) {
		EventHandler.notifyEvent(EventHandler.Event.onOptionPhotoLoadSuccessed, 1, errMsg);
	}

}
