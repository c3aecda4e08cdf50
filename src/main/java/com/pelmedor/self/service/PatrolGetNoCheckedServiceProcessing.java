/*
 * Requests the self-inspection reform items still uncompleted and posts the reply on
 * onLoadNoCheckedFinished. getBaseInfo puts the wrapped request into a private instance, builds a
 * PatrolBaseChangeTask with ERRMSG and queues it on the shared JHTaskExecutor. releaseRequest
 * serialises the request to JSON, sends it to the GetUnCompletedOfSelfInspectReform endpoint and
 * parses the reply into the generic PatrolBackBaseDto kept in mResult. releaseSuccess reports that
 * DTO with code 0, and releaseFail reports the error text with code 1, both under the same event.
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
import com.pelmedor.self.net.parem.PatrolCheckBaseParam;
import com.pelmedor.self.net.returndto.PatrolBackBaseDto;

public class PatrolGetNoCheckedServiceProcessing extends
		PatrolBaseServiceProcessing {

	private PatrolBaseOutParam<PatrolCheckBaseParam> experienceReleaseReq; // 请求信息存储对象
	/**
	 * The reply is parsed only as the base DTO type, so listeners get no type more specific than
	 * PatrolBackBaseDto.
	 */
	private PatrolBackBaseDto mResult = null; // 结果存储对象
	private static final String ERRMSG = "获取未完成自检自查信息失败";

	/**
	 * 构造方法
	 * 
	 * @param experienceReleaseReq
	 *            // 请求体参数
	 */
	private PatrolGetNoCheckedServiceProcessing(
			PatrolBaseOutParam<PatrolCheckBaseParam> experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}

	public static void initData(View convertView) {

	}

	public static void getBaseInfo(
			PatrolBaseOutParam<PatrolCheckBaseParam> experienceReleaseReq, // 请求参数
			Context mapFragment) {
		// Without a context the call does nothing, including firing no event.
		if (mapFragment != null) {
			PatrolGetNoCheckedServiceProcessing processing = new PatrolGetNoCheckedServiceProcessing(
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
					PatrolManagerContants
							.GetUnCompletedOfSelfInspectReform(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			// This line fills mResult; releaseSuccess sends null if the reply was never parsed
			// here.
			mResult = GsonUtil.parseMessage(result, PatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onLoadNoCheckedFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(EventHandler.Event.onLoadNoCheckedFinished,
				1, errorMessage);
	}

}
