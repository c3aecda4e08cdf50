/*
 * Runs a request that returns no data by handing each stage of the task to a
 * PatrolBaseServiceProcessing. doTask calls releaseRequest, success calls releaseSuccess and fail
 * calls releaseFail with the error text. This class adds only the network check and turns any
 * exception from releaseRequest into a JHException that carries the caller's error string.
 */
package com.jh.precisecontrolcom.patrol.net;

import android.content.Context;
import android.content.res.Resources;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.selfexamination.service.PatrolBaseServiceProcessing;

/**
 * 功能详细描述：只操作不用返回数据的任务
 *
 */
public class PatrolBaseChangeTask extends JHBaseTask {
	private Context mContext;
	private PatrolBaseServiceProcessing changeService;
	private String ERRMSG = "修改失败";

	/**
	 * Leaves the context and the service null, so doTask returns without sending anything.
	 */
	public PatrolBaseChangeTask(){
	}
	
	/**
	 * 实例化时需要这两个参数，mChangeService决定这次是做什么任务的task，errorStr是网络出错错误提示
	 * @param context
	 * @param mChangeService
	 * @param errorStr
	 */
	public PatrolBaseChangeTask (Context context,PatrolBaseServiceProcessing mChangeService,String errorStr){
		mContext = context;
		changeService = mChangeService;
		ERRMSG = errorStr;
	}

	/**
	 * 以同步方式请求数据doTask本身就是在异步线程运行
	 */
	@Override
	public void doTask() throws JHException {
		// A missing service or context makes doTask return normally without sending a request.
		if (changeService == null) {
			return;
		}
		if (mContext == null) {
			return;
		}
		if (!NetStatus.hasNet(mContext)) {
			Resources res = mContext.getResources();
			String nonetwork = res
					.getString(R.string.precise_errcode_network_unavailable);
			throw new JHException(nonetwork);
		}
		try {
			changeService.releaseRequest();
		} catch (Exception e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	/**
	 * 数据请求成功时的方法不用主动调用
	 */
	@Override
	public void success() {
		if (changeService != null) {
			changeService.releaseSuccess();
		}

	}

	/**
	 * 数据请求失败时调用
	 * @param errorMessage 错误消息，本身方法定义时就是String类型
	 */
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (changeService != null) {
			changeService.releaseFail(errorMessage);
		}
	}

}
