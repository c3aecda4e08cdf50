/*
 * Submits a voice request in the background and reports the result to a BaseCallback. A subclass
 * builds the ReqSubmitVoiceDto in initRequest. doTask stops with an error when there is no
 * network. Otherwise it formats the request with TextUtil.parseHttpVersionRequst, sends it to the
 * submit URL and parses the reply into mResult. success and fail then pass that result, or an
 * error text plus the offline flag, to the callback.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.callback.BaseCallback;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.ReqSubmitVoiceDto;
import com.jh.dto.ResSubmitVoiceDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.jh.utils.HttpUtils;

public abstract class SubmitVoiceTask extends JHBaseTask {
	
	private static final String ERRMSG = "该门店没有绑定的设备";
	
	private ResSubmitVoiceDto mResult;
	
	private Context mContext;
	
	private BaseCallback<ResSubmitVoiceDto> mCallback;
	
	private boolean mIsNoNetWork = false;
	
	public SubmitVoiceTask(Context mContext,BaseCallback<ResSubmitVoiceDto> mCallback){
		this.mContext=mContext;
		this.mCallback=mCallback;
	}

	@Override
	public void doTask() throws JHException {
		
		if (!NetStatus.hasNet(mContext)) {
			// Recorded before the throw so that fail reports this error as a missing-network
			// failure.
			mIsNoNetWork = true;
			throw new JHException("无网络连接，请检查网络！");
		}
		
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			HttpUtils.submitVoiceUrl();
			String resstr = client
					.request(HttpUtils.submitVoiceUrl(),
							TextUtil.parseHttpVersionRequst(initRequest()));
			this.mResult= GsonUtil.parseMessage(resstr,
					ResSubmitVoiceDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// The uninitialised-client exception's own message is passed on here; if it is empty,
			// fail substitutes ERRMSG.
			throw new JHException(e.getMessage());
		}
		
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			String string = errorMessage;
			// A null or empty message falls back to ERRMSG.
			if (TextUtils.isEmpty(errorMessage))
				string = ERRMSG;
			mCallback.fail(string,mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	
	public abstract ReqSubmitVoiceDto initRequest();

}
