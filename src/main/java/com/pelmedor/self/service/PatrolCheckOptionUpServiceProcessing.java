/*
 * Submits one check-option record to the server and reports the outcome through EventHandler.
 * AddSelfOptionInspect wraps the request in a new instance, builds a PatrolBaseChangeTask from
 * that instance and ERRMSG, and queues the task on the shared JHTaskExecutor. releaseRequest posts
 * the request as JSON and stores the parsed reply in mResult. releaseSuccess later forwards
 * mResult, so it relies on releaseRequest having run first. Both callbacks fire
 * onOneOptionUpdateSuccessed and are told apart by the code 0 or 1.
 */
package com.pelmedor.self.service;

import android.content.Context;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.pelmedor.self.net.EventHandler;
import com.pelmedor.self.net.PatrolBaseChangeTask;
import com.pelmedor.self.net.PatrolManagerContants;
import com.pelmedor.self.net.parem.PatrolCheckOptionParam;
import com.pelmedor.self.net.returndto.PatrolBackBaseDto;

public class PatrolCheckOptionUpServiceProcessing extends
		PatrolBaseServiceProcessing {

	private PatrolCheckOptionParam experienceReleaseReq; // 请求信息存储对象
	private PatrolBackBaseDto mResult = null; // 结果存储对象
	/**
	 * ERRMSG is used twice: it is handed to the task when the task is built, and it is the message
	 * of the JHException thrown when the web client is not initialised.
	 */
	private static final String ERRMSG = "数据提交失败";

	/**
	 * The constructor is private, so instances come only from AddSelfOptionInspect. Each call gets
	 * its own instance and so its own mResult.
	 */
	private PatrolCheckOptionUpServiceProcessing(
			PatrolCheckOptionParam experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}

	public static void initData(View convertView) {

	}

	/**
	 * @param experienceReleaseReq // 请求数据对象
	 * @param mapFragment // 发布任务所在的Activity
	 */
	public static void AddSelfOptionInspect(
			PatrolCheckOptionParam experienceReleaseReq,
			Context mapFragment) {
		// With a null context nothing is queued and no event is fired, so the caller never gets a
		// callback.
		if (mapFragment != null) {
			PatrolCheckOptionUpServiceProcessing processing = new PatrolCheckOptionUpServiceProcessing(
					experienceReleaseReq); // 外层逻辑处理类
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment,
					processing, ERRMSG); // 构建执行Task
			JHTaskExecutor.getInstance().addTask(task); // 提交Task
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client
					.request(PatrolManagerContants.SaveComInspectOption(),
							GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			// This is the only place mResult is set; until it runs, releaseSuccess would send
			// null.
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onOneOptionUpdateSuccessed,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Failure reuses the success-named event. Listeners must check the 1 code, which arrives
		// with the error message instead of a result and sender.
		EventHandler.notifyEvent(EventHandler.Event.onOneOptionUpdateSuccessed,
				1, errorMessage);
	}

}
