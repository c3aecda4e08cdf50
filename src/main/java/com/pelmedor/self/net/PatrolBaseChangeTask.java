/*
 * Runs a submit request of a PatrolBaseServiceProcessing inside a JHBaseTask. doTask checks the
 * network, calls releaseRequest, and turns any exception into a JHException that carries the error
 * text given at construction. success and fail forward to the service's releaseSuccess and
 * releaseFail.
 */
package com.pelmedor.self.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.service.PatrolBaseServiceProcessing;

/***
 * 在task中执行服务层的提交请求，并回调其成功或失败
 * 
 * 
 */
public class PatrolBaseChangeTask extends JHBaseTask {

	private String ERRMSG = "修改失败";
	private Context mContext;
	private PatrolBaseServiceProcessing changeService;

	public PatrolBaseChangeTask() {

	}

	public PatrolBaseChangeTask(Context context,
			PatrolBaseServiceProcessing mChangeService, String errorStr) {
		mContext = context;
		changeService = mChangeService;
		ERRMSG = errorStr;
	}

	@Override
	public void doTask() throws JHException {
		// Without a service or context, doTask returns without throwing and sends no request.
		if (changeService == null || mContext == null) {
			return;
		}
		// Without a network, the task fails with the no-network text before any request is made.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getResources().getString(
					R.string.self_no_net));
		}
		// 提交数据
		try {
			changeService.releaseRequest();
		} catch (Exception e) {
			e.printStackTrace();
			// The original exception is only printed; the thrown message is ERRMSG, which is
			// "修改失败" unless a constructor set errorStr.
			throw new JHException(ERRMSG);
		}

	}

	@Override
	public void success() {
		if (changeService != null) {
			changeService.releaseSuccess();
		}
	}

	@Override
	public void fail(String errorMessage) {
		// The base class handles the failure first; the service is told afterwards.
		super.fail(errorMessage);
		if (changeService != null) {
			changeService.releaseFail(errorMessage);
		}
	}
}
