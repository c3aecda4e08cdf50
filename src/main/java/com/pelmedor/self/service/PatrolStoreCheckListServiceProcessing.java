/*
 * Fetches the list of a store's inspection records and delivers it on
 * onloadCheckRecondsListFinished. getCheckList places the wrapped request in a private instance,
 * combines it with ERRMSG into a PatrolBaseChangeTask and queues it on JHTaskExecutor.
 * releaseRequest serialises the PatrolBaseOutParam, sends it to the
 * GetComInspectRecordForStoreInfo endpoint and parses the reply into a StoreSelfInfoRecordsDto
 * held in mResult. Listeners receive a single event kind: code 0 carries that DTO and the sender,
 * and code 1 carries the error message.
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
import com.pelmedor.self.net.returndto.StoreSelfInfoRecordsDto;

public class PatrolStoreCheckListServiceProcessing extends
		PatrolBaseServiceProcessing {

	/**
	 * The same wrapped type as the uncompleted-items query is used here, but it is sent to a
	 * different endpoint and parsed into a different DTO.
	 */
	private PatrolBaseOutParam<PatrolCheckBaseParam> experienceReleaseReq; // 请求信息存储对象
	private StoreSelfInfoRecordsDto mResult = null; // 结果存储对象
	private static final String ERRMSG = "获取门店自查列表失败";

	/**
	 * 构造方法
	 * 
	 * @param experienceReleaseReq
	 *            // 请求体参数
	 */
	private PatrolStoreCheckListServiceProcessing(
			PatrolBaseOutParam<PatrolCheckBaseParam> experienceReleaseReq) {
		this.experienceReleaseReq = experienceReleaseReq;
	}

	public static void initData(View convertView) {

	}

	public static void getCheckList(
			PatrolBaseOutParam<PatrolCheckBaseParam> experienceReleaseReq, // 请求参数
			Context mapFragment) {
		// If the context is null the list is never requested and listeners hear nothing.
		if (mapFragment != null) {
			PatrolStoreCheckListServiceProcessing processing = new PatrolStoreCheckListServiceProcessing(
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
					PatrolManagerContants.GetComInspectRecordForStoreInfo(),
					GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			// Parsing straight into StoreSelfInfoRecordsDto is the only write to mResult, which
			// releaseSuccess relies on.
			mResult = GsonUtil.parseMessage(result,
					StoreSelfInfoRecordsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(
				EventHandler.Event.onloadCheckRecondsListFinished,
				0, mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		EventHandler.notifyEvent(
				EventHandler.Event.onloadCheckRecondsListFinished,
				1, errorMessage);
	}

}
