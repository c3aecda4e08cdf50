/*
 * Submits patrol data to the server. The PatrolSubmitInit built by the subclass in initRequest()
 * is serialized as JSON and posted to the save URL. The reply is parsed into a PatrolSubmitDto
 * held in mResult until success() gives it to the callback, while fail() relays the error after
 * the base class.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolSubmitDto;
import com.jh.patrol.model.PatrolSubmitInit;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：提交数据到服务器
 * 
 * @category com.jh.patrol.net
 * 
 */
public abstract class PatrolSubmitTask extends JHBaseTask {
	/**
	 * Holds the server's reply to the submission and is set only by doTask.
	 */
	private PatrolSubmitDto mResult;
	private Context mContext;
	private IPatrolCallBack<PatrolSubmitDto> mCallback;
	private static final String ERRMSG ="提交数据失败";

	/**
	 * The context is kept for the connectivity check and for resolving the error string.
	 */
	public PatrolSubmitTask(Context context, IPatrolCallBack<PatrolSubmitDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// Checked before the submission is serialized, so nothing is built or sent while offline.
		if (!NetStatus.hasNet(mContext)){
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.getPatrolSaveUrl(),
					GsonUtil.format(initRequest()));
			System.out.println("提交返回数据为："+result);
			mResult = GsonUtil.parseMessage(result, PatrolSubmitDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("提交数据失败");
		}
		
	}

	public abstract PatrolSubmitInit initRequest();

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			mCallback.fail(errorMessage);
		}
	}

}
