/*
 * Saves a self-inspection record to the server and announces the result on onSaveCheckFinished.
 * AddSelfInspect creates a private instance holding the request, pairs it with ERRMSG in a
 * PatrolBaseChangeTask and queues it on JHTaskExecutor. releaseRequest posts the request as JSON
 * to the AddSelfInspect endpoint and keeps the parsed PatrolBackBaseDto in mResult. releaseSuccess
 * then hands mResult to listeners with code 0, and releaseFail sends the error text with code 1.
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
import com.pelmedor.self.net.parem.PatrolCheckSaveParam;
import com.pelmedor.self.net.returndto.PatrolBackBaseDto;

public class PatrolCheckSaveServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * This request is serialised directly, without the PatrolBaseOutParam wrapper that the query
	 * processors use.
	 */
	private PatrolCheckSaveParam experienceReleaseReq; // 请求信息存储对象
	private PatrolBackBaseDto mResult = null; // 结果存储对象
	private static final String ERRMSG = "提交自检自查信息失败";

	/**
	 * 构造方法
	 * 
	 * @param experienceReleaseReq
	 *            // 请求体参数
	 */
	private PatrolCheckSaveServiceProcessing(
			PatrolCheckSaveParam experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}

	public static void initData(View convertView) {

	}

	public static void AddSelfInspect(PatrolCheckSaveParam experienceReleaseReq, // 请求参数
			Context mapFragment // 调用该请求的Fragment的
	) {
		// If the context is null the save is silently skipped and onSaveCheckFinished is not
		// raised.
		if (mapFragment != null) {
			PatrolCheckSaveServiceProcessing processing = new PatrolCheckSaveServiceProcessing(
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
			String result = client.request(
					PatrolManagerContants.AddSelfInspect(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			// mResult stays null until this line succeeds, and releaseSuccess forwards whatever it
			// holds.
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onSaveCheckFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onSaveCheckFinished,
				1, errorMessage);
	}

}
