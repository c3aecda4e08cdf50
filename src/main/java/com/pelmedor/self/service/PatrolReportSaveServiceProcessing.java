/*
 * Submits a self-inspection reform report and signals the outcome on onSubmitReportFinished.
 * AddSelfReport builds a private instance for the request, wraps it with ERRMSG in a
 * PatrolBaseChangeTask and queues the task on JHTaskExecutor. releaseRequest posts the request,
 * unwrapped, as JSON to the SaveSelfInspectReformInfo endpoint and stores the parsed
 * PatrolBackBaseDto in mResult. The success callback forwards mResult with code 0 and the instance
 * itself, and the failure callback forwards only the message with code 1.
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
import com.pelmedor.self.net.parem.PatrolReportSaveParam;
import com.pelmedor.self.net.returndto.PatrolBackBaseDto;

public class PatrolReportSaveServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * Like the other save requests, this parameter is sent as the top-level JSON body, with no
	 * PatrolBaseOutParam wrapper.
	 */
	private PatrolReportSaveParam experienceReleaseReq; // 请求信息存储对象
	private PatrolBackBaseDto mResult = null; // 结果存储对象
	private static final String ERRMSG = "提交检查报告失败";

	/**
	 * 构造方法
	 * 
	 * @param experienceReleaseReq
	 *            // 请求体参数
	 */
	private PatrolReportSaveServiceProcessing(
			PatrolReportSaveParam experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}

	public static void initData(View convertView) {

	}

	public static void AddSelfReport(
			PatrolReportSaveParam experienceReleaseReq, // 请求参数
			Context mapFragment) {
		// A null context skips the submission, and no onSubmitReportFinished event follows.
		if (mapFragment != null) {
			PatrolReportSaveServiceProcessing processing = new PatrolReportSaveServiceProcessing(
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
					PatrolManagerContants.SaveSelfInspectReformInfo(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			// mResult is assigned only here, and releaseSuccess later sends it as is.
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onSubmitReportFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onSubmitReportFinished,
				1, errorMessage);
	}

}
