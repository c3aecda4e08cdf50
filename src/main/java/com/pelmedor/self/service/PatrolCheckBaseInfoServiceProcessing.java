/*
 * Loads self-inspection base information in the background. getBaseInfo wraps the request in a
 * private instance and queues it, with ERRMSG, as a PatrolBaseChangeTask on JHTaskExecutor.
 * releaseRequest posts the Gson-serialized request to the GetInfoToSelfInspect address and keeps
 * the parsed reply in mResult, which releaseSuccess publishes. Both outcomes go out on the
 * onloadCheckBaseInformationFinished event.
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
import com.pelmedor.self.net.returndto.PatrolCheckBaseInfoDto;

/**
 * 自检自查------->基础数据加载服务层
 * */
public class PatrolCheckBaseInfoServiceProcessing extends PatrolBaseServiceProcessing{
	private PatrolCheckBaseInfoServiceProcessing(PatrolBaseOutParam<PatrolCheckBaseParam>  experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	
	private PatrolBaseOutParam<PatrolCheckBaseParam> experienceReleaseReq;
	
	public static void initData(View view){
		
	}
	private static final String ERRMSG = "获取自查基础信息 失败";
	//返回的数据
	private PatrolCheckBaseInfoDto mResult = null;
	
	/**
	 * 基础信息 加载
	 * */
	public static void getBaseInfo (PatrolBaseOutParam<PatrolCheckBaseParam> experienceReleaseReq,Context mapFragment){
		// With a null context, nothing is queued and no event is ever fired.
		if(mapFragment != null){
			PatrolCheckBaseInfoServiceProcessing experienceReleaseServiceProcessing = new PatrolCheckBaseInfoServiceProcessing(experienceReleaseReq);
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
			result = client.request(PatrolManagerContants.GetInfoToSelfInspect(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolCheckBaseInfoDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 carries mResult and this instance. mResult stays null unless releaseRequest ran
		// first.
		EventHandler.notifyEvent(EventHandler.Event.onloadCheckBaseInformationFinished, 0,mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Status 1 carries the message text in place of a result object.
		EventHandler.notifyEvent(EventHandler.Event.onloadCheckBaseInformationFinished, 1,errorMessage);
	}

}
