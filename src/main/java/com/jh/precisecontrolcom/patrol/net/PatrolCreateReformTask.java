/*
 * Sends one create-reform request and reports the parsed reply through a callback. doTask checks
 * the network, gets the body from the subclass's initRequest, serialises it with GsonUtil, posts
 * it to the create-reform URL and stores the parsed reply in mResult. success hands mResult to the
 * callback, and fail hands the message to the callback.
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
import com.jh.precisecontrolcom.patrol.net.params.PatrolCreateReformParam;
import com.jh.precisecontrolcom.patrol.net.returnDto.PatrolCreateReformDto;
import com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam;
import com.jh.util.GsonUtil;

public abstract class PatrolCreateReformTask extends JHBaseTask {

	private Context mContext;
	private IPatrolCallBack<PatrolCreateReformDto> mCallback;
	private static final String ERRMSG = "提交数据失败";
	private PatrolCreateReformDto mResult ;

	public PatrolCreateReformTask(Context context,
			IPatrolCallBack<PatrolCreateReformDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	/**
	 * Subclasses build the payload here. doTask calls it only after the network check passes, and
	 * calls it once for each run.
	 */
	public abstract  PatrolBaseOutParam<PatrolCreateReformParam> initRequest();

	@Override
	public void doTask() throws JHException {
		// Stops before initRequest or the client is touched, using a localized message instead of
		// ERRMSG.
		if(!NetStatus.hasNet(mContext)){
			throw new JHException(mContext.getString(R.string.precise_errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String replay = client.request(PatrolManagerContants.getCreateReformTaskUrl(), GsonUtil.format(initRequest()));
			System.out.println("提交返回数据为："+ replay);
			mResult = GsonUtil.parseMessage(replay, PatrolCreateReformDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		if(mCallback != null){
			// Passes whatever parseMessage stored. A null callback makes this a no-op.
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errorMsg) {
		// The base class handles the message first, then the callback receives the same text.
		super.fail(errorMsg);
		if(mCallback != null){
			mCallback.fail(errorMsg);
		}
	}

}
