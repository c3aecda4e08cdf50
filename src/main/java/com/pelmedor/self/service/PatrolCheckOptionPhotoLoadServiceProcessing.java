/*
 * Loads the photo information of one check item, despite the loader's name AddSelfOptionInspect.
 * That method wraps the request in a private instance and queues it, with ERRMSG, as a
 * PatrolBaseChangeTask on JHTaskExecutor. releaseRequest posts the serialized request to
 * GetComInspectOptionPics and keeps the parsed PatrolOptionPhotoesDto in mResult. releaseSuccess
 * reads that field.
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
import com.pelmedor.self.net.parem.PatrolCheckOptionPhotoParam;
import com.pelmedor.self.net.returndto.PatrolOptionPhotoesDto;

/**
 * 单个检查项加载图片信息服务处理
 * */
public class PatrolCheckOptionPhotoLoadServiceProcessing extends PatrolBaseServiceProcessing{
	private PatrolCheckOptionPhotoLoadServiceProcessing(PatrolBaseOutParam<PatrolCheckOptionPhotoParam>  experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	
	private PatrolBaseOutParam<PatrolCheckOptionPhotoParam> experienceReleaseReq;
	
	public static void initData(View view){
		
	}
	private static final String ERRMSG = "数据获取失败";
	//返回的数据
	private PatrolOptionPhotoesDto mResult = null;
	
	/**
	 * 检查项图片 加载
	 * */
	public static void AddSelfOptionInspect (PatrolBaseOutParam<PatrolCheckOptionPhotoParam> experienceReleaseReq,Context mapFragment){
		// A null context queues nothing, so no event follows.
		if(mapFragment != null){
			PatrolCheckOptionPhotoLoadServiceProcessing experienceReleaseServiceProcessing = new PatrolCheckOptionPhotoLoadServiceProcessing(experienceReleaseReq);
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
			result = client.request(PatrolManagerContants.GetComInspectOptionPics(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, PatrolOptionPhotoesDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 carries the parsed photos and this instance.
		EventHandler.notifyEvent(EventHandler.Event.onOptionPhotoLoadSuccessed, 0,mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Failure is raised on the same onOptionPhotoLoadSuccessed event, with status 1 and the
		// error text. Listeners must check the status rather than rely on the event's name.
		EventHandler.notifyEvent(EventHandler.Event.onOptionPhotoLoadSuccessed, 1,errorMessage);
	}

}
