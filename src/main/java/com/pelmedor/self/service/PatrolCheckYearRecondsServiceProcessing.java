/*
 * Loads a store's self-inspection records for a year and publishes them on
 * onloadYearCalendarFinished. getCheckYearList builds a private instance around the wrapped
 * request, gives it with ERRMSG to a PatrolBaseChangeTask and queues that task on JHTaskExecutor.
 * releaseRequest serialises the whole PatrolBaseOutParam wrapper, posts it to the
 * GetYearComSelfInspection endpoint and parses the reply into a ReturnCheckYearDto. releaseSuccess
 * and releaseFail share the event and differ only in code and payload: 0 with the DTO and sender,
 * or 1 with the message.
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
import com.pelmedor.self.net.parem.PatrolBaseOutParam;
import com.pelmedor.self.net.parem.RecondsYearParam;
import com.pelmedor.self.net.returndto.ReturnCheckYearDto;

public class PatrolCheckYearRecondsServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * The generic wrapper is serialised as a whole, so the RecondsYearParam travels inside it
	 * rather than as the top-level body.
	 */
	private PatrolBaseOutParam<RecondsYearParam> experienceReleaseReq; // 请求信息存储对象
	private ReturnCheckYearDto mResult = null; // 结果存储对象
	private static final String ERRMSG = "获取店铺年的自查情况失败";

	/**
	 * 构造方法
	 * 
	 * @param experienceReleaseReq
	 *            // 请求体参数
	 */
	private PatrolCheckYearRecondsServiceProcessing(
			PatrolBaseOutParam<RecondsYearParam> experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}

	public static void initData(View convertView) {

	}

	public static void getCheckYearList(
			PatrolBaseOutParam<RecondsYearParam> experienceReleaseReq, // 请求参数
			Context mapFragment // 调用该请求的Fragment的
	) {
		// A null context drops the request; no task runs and no event is sent.
		if (mapFragment != null) {
			PatrolCheckYearRecondsServiceProcessing processing = new PatrolCheckYearRecondsServiceProcessing(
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
					PatrolManagerContants.GetYearComSelfInspection(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			// This parse is the only write to mResult, which releaseSuccess reads afterwards.
			mResult = GsonUtil.parseMessage(result, ReturnCheckYearDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onloadYearCalendarFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onloadYearCalendarFinished,
				1, errorMessage);
	}

}
