/*
 * Runs one PatrolBaseServiceProcessing request as a task: doTask checks that a context and a
 * processor are set and that the network is up, then calls releaseRequest, while success and fail
 * pass through to the processor's releaseSuccess and releaseFail.
 */
package com.jh.device.service;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;

/**
 * 执行service请求的基础任务
 */
public class BaseChangeTask extends JHBaseTask {
	private String ERRMSG = "修改失败";
	private Context mContext;
	private PatrolBaseServiceProcessing changeService;
	
	public BaseChangeTask(){
		
	}
	
	public BaseChangeTask(Context mContext, PatrolBaseServiceProcessing mChangeService, String ERRMSG){
		this.mContext = mContext;
		this.changeService = mChangeService;
		this.ERRMSG = ERRMSG;
	}
	
	@Override
	public void doTask() throws JHException {
		// If either field is null, as after the no-argument constructor, doTask returns without a
		// request and without throwing.
		if(changeService == null || mContext == null){
			return;
		}
		if(!NetStatus.hasNet(mContext)){
			throw new JHException("无网络连接，请检查网络！");
		}
		
		// Any exception from the request is replaced by a JHException carrying ERRMSG, so callers
		// see only this task's message.
		try {
			changeService.releaseRequest();
		} catch (Exception e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void success() {
		if(changeService != null){
			changeService.releaseSuccess();
		}
		
	}

	@Override
	public void fail(String message) {
		super.fail(message);
		if(changeService != null){
			changeService.releaseFail(message);
		}
	}
}
