/*
 * Loads the list of check items. getCheckList wraps the request in a private instance and queues
 * it, with ERRMSG, as a PatrolBaseChangeTask. releaseRequest posts the JSON form of the request to
 * GetSelfInspectOptions and parses the reply into mResult. That field is the only state that
 * releaseRequest and releaseSuccess share. Either outcome is reported on onloadChecklistFinished.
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
import com.pelmedor.self.net.parem.PatrolCheckListParam;
import com.pelmedor.self.net.returndto.PatrolCheckListDto;

/**
 * 检查列表服务类
 * */
public class PatrolCheckListServiceProcessing extends PatrolBaseServiceProcessing{
	private PatrolCheckListServiceProcessing(PatrolBaseOutParam<PatrolCheckListParam>  experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	
	private PatrolBaseOutParam<PatrolCheckListParam> experienceReleaseReq;
	
	public static void initData(View view){
		
	}
	private static final String ERRMSG = "获取检查项列表失败";
	//返回的数据
	private PatrolCheckListDto mResult = null;
	
	/**
	 * 列表数据 加载
	 * */
	public static void getCheckList (PatrolBaseOutParam<PatrolCheckListParam> experienceReleaseReq,Context mapFragment){
		// A null context means no task and no completion event.
		if(mapFragment != null){
			PatrolCheckListServiceProcessing experienceReleaseServiceProcessing = new PatrolCheckListServiceProcessing(experienceReleaseReq);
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
			result = client.request(PatrolManagerContants.GetSelfInspectOptions(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolCheckListDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 carries the parsed list, or null if releaseRequest never set it.
		EventHandler.notifyEvent(EventHandler.Event.onloadChecklistFinished, 0,mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Status 1 carries the error message instead of a list.
		EventHandler.notifyEvent(EventHandler.Event.onloadChecklistFinished, 1,errorMessage);
	}

}
