/*
 * Runs a change request through a PatrolBaseServiceProcessing on the task framework. doTask checks
 * connectivity and calls releaseRequest. success and fail forward to releaseSuccess and
 * releaseFail on the same service.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.pelmedor.commonlib.R;

public class PatrolBaseChangeTask extends JHBaseTask {
	private PatrolBaseServiceProcessing changeService;
	/**
	 * The default failure text is replaced by whatever the three-argument constructor receives.
	 */
	private String ERRMSG = "修改失败";
	private Context mContext;

	public PatrolBaseChangeTask() {

	}

	public PatrolBaseChangeTask(Context context, PatrolBaseServiceProcessing changeService,
			String ERRMSG) {
		this.mContext = context;
		this.changeService = changeService;
		this.ERRMSG = ERRMSG;
	}

	@Override
	public void doTask() throws JHException {
		// With no service or context the task returns without any request and without throwing.
		if (changeService == null || mContext == null) {
			return;
		}
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getResources().getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			changeService.releaseRequest();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from releaseRequest is reported with ERRMSG only. The original message
			// goes just to the printed stack trace.
			throw new JHException(ERRMSG);
		}
	};

	@Override
	public void success() {
		if (null != changeService) {
			changeService.releaseSuccess();
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (null != changeService) {
			changeService.releaseFail(errorMessage);
		}
	}

}
