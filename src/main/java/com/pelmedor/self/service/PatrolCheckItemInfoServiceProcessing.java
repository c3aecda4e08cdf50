/*
 * Loads the details of a single check item. getBaseInfo stores the request in a private instance
 * and queues it, with ERRMSG, as a PatrolBaseChangeTask on JHTaskExecutor. releaseRequest sends
 * the serialized request to GetSelfInspectOptionDes and keeps the parsed PatrolCheckItemDto in
 * mResult. releaseSuccess publishes mResult, so it only holds data once releaseRequest has run.
 * Both results share the onloadCheckItemFinished event.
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
import com.pelmedor.self.net.parem.PatrolCheckItemParam;
import com.pelmedor.self.net.returndto.PatrolCheckItemDto;

/**
 * 检查项详情服务类
 * */
public class PatrolCheckItemInfoServiceProcessing extends PatrolBaseServiceProcessing{
	private PatrolCheckItemInfoServiceProcessing(PatrolBaseOutParam<PatrolCheckItemParam>  experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	
	private PatrolBaseOutParam<PatrolCheckItemParam> experienceReleaseReq;
	
	public static void initData(View view){
		
	}
	private static final String ERRMSG = "获取检查项详情 失败";
	//返回的数据
	private PatrolCheckItemDto mResult = null;
	
	/**
	 * 检查项详情 加载
	 * */
	public static void getBaseInfo (PatrolBaseOutParam<PatrolCheckItemParam> experienceReleaseReq,Context mapFragment){
		// No context, no task: the request is silently dropped.
		if(mapFragment != null){
			PatrolCheckItemInfoServiceProcessing experienceReleaseServiceProcessing = new PatrolCheckItemInfoServiceProcessing(experienceReleaseReq);
			PatrolBaseChangeTask task = new PatrolBaseChangeTask(mapFragment, experienceReleaseServiceProcessing,ERRMSG);
			JHTaskExecutor.getInstance().addTask(task);
		}
	}
	
	@Override
	public void releaseRequest() {
		JHHttpClient client;
		String result;
		try {
			client = ContextDTO.getWebClient();
			result = client.request(PatrolManagerContants.GetSelfInspectOptionDes(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolCheckItemDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 carries the item details and this instance.
		EventHandler.notifyEvent(EventHandler.Event.onloadCheckItemFinished, 0,mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Status 1 carries only the error message.
		EventHandler.notifyEvent(EventHandler.Event.onloadCheckItemFinished, 1,errorMessage);
	}

}
