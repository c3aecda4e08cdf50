/*
 * Fetches a report from a caller-chosen URL and delivers it under a caller-chosen EventHandler
 * event. getReport stores the request, event and URL in a new instance, wraps that instance with
 * ERRMSG in a PatrolBaseChangeTask and queues it on JHTaskExecutor. releaseRequest sends the
 * JSON-serialised request to mUrl and parses the reply into the PatrolReportDto held in mResult.
 * Both outcomes go out under the same event. A success gives notifyEvent(event, 0, mResult, this),
 * and a failure gives notifyEvent(event, 1, message).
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
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.PatrolReportParam;
import com.pelmedor.self.net.returndto.PatrolReportDto;

public class PatrolCheckReportServiceProcessing extends
		PatrolBaseServiceProcessing {

	private PatrolBaseOutParam<PatrolReportParam> experienceReleaseReq; // 请求信息存储对象
	private PatrolReportDto mResult = null; // 结果存储对象
	private static final String ERRMSG = "获取数据失败";
	/**
	 * The event is set per call rather than fixed, so which listeners hear the outcome depends on
	 * the caller.
	 */
	private EventHandler.Event event;
	/**
	 * The URL is used exactly as passed, with no check; a bad value only shows up when
	 * releaseRequest runs.
	 */
	private String mUrl;

	/**
	 * 构造方法
	 * 
	 * @param experienceReleaseReq
	 *            // 请求体参数
	 */
	private PatrolCheckReportServiceProcessing(
			PatrolBaseOutParam<PatrolReportParam> experienceReleaseReq, // 请求体参数
			EventHandler.Event mEvent, // 请求类型回调的调度标示
			String url) { // 网络接口地址
		this.experienceReleaseReq = experienceReleaseReq;
		event = mEvent;
		mUrl = url;
	}

	public static void initData(View convertView) {

	}

	/**
	 * @param experienceReleaseReq
	 *            //请求参数
	 * @param mapFragment
	 *            //处理执行所在的Fragment
	 * @param mEvent
	 *            请求类型回调的调度标示
	 * @param mUrl
	 *            网络接口地址
	 */
	public static void getReport(
			PatrolBaseOutParam<PatrolReportParam> experienceReleaseReq, // 请求参数
			Context mapFragment, // 执行该请求的Fragment.this
			EventHandler.Event mEvent, // 请求类型回调的调度标示
			String mUrl) { // 网络接口地址
		// A null context means no task is created and the event never fires.
		if (mapFragment != null) {
			PatrolCheckReportServiceProcessing processing = new PatrolCheckReportServiceProcessing(
					experienceReleaseReq, mEvent, mUrl); // 外层逻辑处理类
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment,
					processing, ERRMSG); // 构建执行Task
			JHTaskExecutor.getInstance().addTask(task); // 提交Task
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// Unlike the other processors, the endpoint comes from the constructor argument, not
			// from PatrolManagerContants.
			String result = client.request(mUrl,
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolReportDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// The processor passes itself as the last argument, so listeners can see which instance
		// produced the result.
		EventHandler.notifyEvent(event, 0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(event, 1,
				errorMessage);
	}

}
