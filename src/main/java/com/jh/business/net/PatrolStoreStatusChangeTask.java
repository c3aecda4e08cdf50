/*
 * Runs a unit status change through a PatrolBaseServiceProcessing: doTask calls its
 * releaseRequest, success calls releaseSuccess and fail calls releaseFail with the message. When
 * no service is set, all three methods skip the service entirely.
 */
package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.pelmedor.commonlib.R;

/**
 * 门店状态修改工作类
 *
 */
public class PatrolStoreStatusChangeTask extends JHBaseTask {
	private Context mContext;
	private PatrolBaseServiceProcessing changeService;
	private static final String ERRMSG = "门店状态修改失败";

	/**
	 * Leaves both fields null; doTask and success then do nothing.
	 */
	public PatrolStoreStatusChangeTask() {
	}

	public PatrolStoreStatusChangeTask(Context context,
			PatrolBaseServiceProcessing service) {
		mContext = context;
		changeService = service;
	}

	@Override
	public void doTask() throws JHException {
		if (null != changeService) {
			// The network check runs only when there is a service; its exception is thrown outside
			// the try and keeps its own text.
			if (!NetStatus.hasNet(mContext)) {
				throw new JHException(
						mContext.getString(R.string.patrol_errcode_network_unavailable));
			}

			try {
				changeService.releaseRequest();
			} catch (Exception e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
		}
	}

	@Override
	public void success() {
		if (null != changeService) {
			changeService.releaseSuccess();
		}
	}

	@Override
	public void fail(String errorMsg) {
		super.fail(errorMsg);
		
		if (null != changeService) {
			changeService.releaseFail(errorMsg);
		}
	}
}
