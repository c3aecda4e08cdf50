/*
 * Fetches the inspection options awaiting reform and delivers the parsed list through a callback.
 * doTask checks connectivity, serialises the subclass's initRequest result with GsonUtil, posts it
 * to the reform-options URL and keeps the parsed reply in mResult. success then passes mResult to
 * the callback, and fail forwards the message after the base class handles it.
 */
package com.jh.precisecontrolcom.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolCallBack;
import com.jh.precisecontrolcom.patrol.net.params.InspenctOptionForReformParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.InspenctOptionForReformListDto;
import com.jh.util.GsonUtil;

public abstract class PatrolInspectOptionsForReformTask extends JHBaseTask {

	private Context mContext;
	private IPatrolCallBack<InspenctOptionForReformListDto> mCallback;
	private static final String ERRMSG = "获取待整改检查项数据失败";
	private InspenctOptionForReformListDto mResult ;

	public PatrolInspectOptionsForReformTask(Context context,
			IPatrolCallBack<InspenctOptionForReformListDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	/**
	 * Unlike the create-reform task, the body is a plain param object with no PatrolBaseOutParam
	 * wrapper. It is built inside doTask, after the network check.
	 */
	public abstract  InspenctOptionForReformParam initRequest();

	@Override
	public void doTask() throws JHException {
		// A missing network fails the task with the localized message, and no request is built.
		if(!NetStatus.hasNet(mContext)){
			throw new JHException(mContext.getString(R.string.precise_errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String replay = client.request(PatrolManagerContants.getPatrolInspectOptionsForReformUrl(), GsonUtil.format(initRequest()));
			mResult = GsonUtil.parseMessage(replay, InspenctOptionForReformListDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		if(mCallback != null){
			// The callback gets mResult exactly as parseMessage left it. With no callback, nothing
			// happens.
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errorMsg) {
		// The base class sees the error before the callback does.
		super.fail(errorMsg);
		if(mCallback != null){
			mCallback.fail(errorMsg);
		}
	}

}
