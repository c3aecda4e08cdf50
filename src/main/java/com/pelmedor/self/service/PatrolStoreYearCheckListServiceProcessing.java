/*
 * Retrieves a store's yearly self-inspection list and publishes it on
 * onloadYearCheckRecondsListFinished. getCheckList stores the wrapped PatrolYearCheckListParam in
 * a private instance, builds a PatrolBaseChangeTask with ERRMSG and queues it on JHTaskExecutor.
 * releaseRequest serialises the wrapper to JSON, posts it to the GetStoreYearComInspectRecord
 * endpoint and parses the reply into the ReturnCheckYearListDto kept in mResult. Success and
 * failure use the same event: 0 with the DTO and this instance, or 1 with the error string.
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
import com.pelmedor.self.net.parem.PatrolYearCheckListParam;
import com.pelmedor.self.net.returndto.ReturnCheckYearListDto;

public class PatrolStoreYearCheckListServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * The year-list parameter is carried inside the generic wrapper, so the wrapper's own fields
	 * go out alongside it in the JSON body.
	 */
	private PatrolBaseOutParam<PatrolYearCheckListParam> experienceReleaseReq; // 请求信息存储对象
	private ReturnCheckYearListDto mResult = null; // 结果存储对象
	private static final String ERRMSG = "获取门店的年度自查列表失败";

	/**
	 * 构造方法
	 * 
	 * @param experienceReleaseReq
	 *            // 请求体参数
	 */
	private PatrolStoreYearCheckListServiceProcessing(
			PatrolBaseOutParam<PatrolYearCheckListParam> experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}

	public static void initData(View convertView) {

	}

	public static void getCheckList(
			PatrolBaseOutParam<PatrolYearCheckListParam> experienceReleaseReq, // 请求参数
			Context mapFragment) {
		// A null context silently cancels the request, and no event is raised.
		if (mapFragment != null) {
			PatrolStoreYearCheckListServiceProcessing processing = new PatrolStoreYearCheckListServiceProcessing(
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
					PatrolManagerContants.GetStoreYearComInspectRecord(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			// mResult gets its value only here, and releaseSuccess later reads it.
			mResult = GsonUtil.parseMessage(result,
					ReturnCheckYearListDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(
				EventHandler.Event.onloadYearCheckRecondsListFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Listeners must branch on the code, since the 1 case brings a message where the 0 case
		// brings a result and sender.
		EventHandler.notifyEvent(
				EventHandler.Event.onloadYearCheckRecondsListFinished,
				1, errorMessage);
	}

}
