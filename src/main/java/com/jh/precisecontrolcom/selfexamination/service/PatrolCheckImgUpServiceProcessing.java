/*
 * Uploads an edited picture for a check option. AddSelfOptionInspect wraps the parameter in a new
 * instance, hands it with the failure text to a PatrolBaseChangeTask, and queues that task on
 * JHTaskExecutor. releaseRequest posts the parameter as JSON to a fixed picture-edit address and
 * parses the reply as PatrolBackBaseDto into mResult. Both outcomes are reported on the same
 * onModifyOneOptionImgSuccess event that PatrolCheckBaseServiceProcessing uses, so listeners
 * cannot tell which class sent a given event.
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
import com.jh.precisecontrolcom.selfexamination.net.dto.PatrolBackBaseDto;
import com.jh.precisecontrolcom.selfexamination.net.params.InspectCheckOptionImgParam;
import com.jh.precisecontrolcom.selfexamination.service.task.PatrolBaseChangeTask;
import com.jh.util.GsonUtil;

public class PatrolCheckImgUpServiceProcessing extends PatrolBaseServiceProcessing
{

	private InspectCheckOptionImgParam requestParam;
	private final static String ERRMSG = "数据提交失败";
	private PatrolBackBaseDto mResult  = null;

	private PatrolCheckImgUpServiceProcessing(InspectCheckOptionImgParam requestParam) {
		this.requestParam = requestParam;
	}

	public  static void initData(View view){
	}

	/**
	 * 增加一个任务,需要提供上下文，没有上下文则无法执行该任务
	 */
	public static void AddSelfOptionInspect(InspectCheckOptionImgParam requestParam, Context context)
	{
		// Without a context the call does nothing, so no event follows.
		if (context != null)
		{
			PatrolCheckImgUpServiceProcessing processing = new PatrolCheckImgUpServiceProcessing(requestParam);

			PatrolBaseChangeTask task = new PatrolBaseChangeTask(context, processing, ERRMSG);

			JHTaskExecutor.getInstance().addTask(task);
		}

	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();

			// The address comes from SelfManagerContants at request time.
			String tempUrl = SelfManagerContants.ComInspectOptionResultPicturesEditPicSrc();

			String result = httpClient.request(tempUrl, GsonUtil.format(requestParam));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);

		}
		catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only a missing web client is turned into a JHException here, with ERRMSG as the
			// message.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Sends status 0 with mResult, which is null unless releaseRequest ran before this.
		EventHandler.notifyEvent(EventHandler.Event.onModifyOneOptionImgSuccess, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errMsg) {
		EventHandler.notifyEvent(EventHandler.Event.onModifyOneOptionImgSuccess, 1, errMsg);
	}

}
