/*
 * Fetches how a shop's self-checks fill a calendar month. getCheckDayList wraps the month request
 * in a private instance and queues it, with ERRMSG, as a PatrolBaseChangeTask. releaseRequest
 * posts the request as JSON to GetComSelfInspection and parses the reply into a
 * ReturnCheckMonthDto kept in mResult. releaseSuccess and releaseFail both raise
 * onloadCheckCalendarFinished.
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
import com.pelmedor.self.net.parem.RecondsMonthParam;
import com.pelmedor.self.net.returndto.ReturnCheckMonthDto;

/**
 * 店铺自查情况日历------>获取日历填充情况
 * */
public class PatrolCheckCalendarServiceProcessing extends PatrolBaseServiceProcessing{
	private PatrolCheckCalendarServiceProcessing(PatrolBaseOutParam<RecondsMonthParam>  experienceReleaseReq){
		this.experienceReleaseReq = experienceReleaseReq;
	}
	
	private PatrolBaseOutParam<RecondsMonthParam> experienceReleaseReq;
	
	public static void initData(View view){
		
	}
	private static final String ERRMSG = "获取店铺的自查情况失败";
	//返回的数据
	private ReturnCheckMonthDto mResult = null;
	
	/**
	 * 日历自查情况 加载
	 * */
	public static void getCheckDayList (PatrolBaseOutParam<RecondsMonthParam> experienceReleaseReq,Context mapFragment){
		// A null context skips queuing entirely, so listeners receive no event at all.
		if(mapFragment != null){
			PatrolCheckCalendarServiceProcessing experienceReleaseServiceProcessing = new PatrolCheckCalendarServiceProcessing(experienceReleaseReq);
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
			result = client.request(PatrolManagerContants.GetComSelfInspection(), GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为" + result);
			mResult = GsonUtil.parseMessage(result, ReturnCheckMonthDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		// Status 0 means success: the payload is the parsed month data plus this instance.
		EventHandler.notifyEvent(EventHandler.Event.onloadCheckCalendarFinished, 0,mResult, this);
	}

	@Override
	public void releaseFail(String errorMessage) {
		// Status 1 means failure: the payload is the error text, so listeners should check the
		// status first.
		EventHandler.notifyEvent(EventHandler.Event.onloadCheckCalendarFinished, 1,errorMessage);
	}

}
