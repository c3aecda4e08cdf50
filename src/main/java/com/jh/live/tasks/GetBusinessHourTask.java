/*
 * Fetches a ResGetBusinessHourDto as a background JHBaseTask. doTask builds the request from the
 * subclass's ReqGetBusinessHourDto and calls HttpUtils.getOpenTimesInfo(). It keeps the parsed
 * reply in mResult for success, and records an offline device in mIsNoNetWork for fail.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqGetBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResGetBusinessHourDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetBusinessHourTask extends JHBaseTask {
	
	private static final String ERRMSG = "获取经营时间失败";
	
	/**
	 * Becomes true only when doTask finds no network; fail passes it on so the callback can show a
	 * connectivity-specific message.
	 */
	private boolean mIsNoNetWork = false;
	
	private Context mContext;
	
	private ICallBack<ResGetBusinessHourDto> mCallback;
	
	private ResGetBusinessHourDto mResult;
	
	public GetBusinessHourTask(Context context, ICallBack<ResGetBusinessHourDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// The connectivity check comes first, so no client is fetched and initRequest is not
		// called when the device is offline.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			// initRequest is invoked here, once per doTask run; its DTO passes through
			// TextUtil.parseHttpVersionRequst, and the returned string is the request body.
			String res = httpClient.request(HttpUtils.getOpenTimesInfo(),  TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(res, ResGetBusinessHourDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// A ContextDTO.UnInitiateException is logged and rethrown as a JHException carrying
			// ERRMSG, so the caller sees a fixed message.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
	
	@Override
	public void fail(String ex) {
		super.fail(ex);
		if (mCallback != null) {
			// An empty or null message is replaced by ERRMSG; a non-empty one, such as the
			// network-unavailable text, passes through unchanged.
			if (TextUtils.isEmpty(ex)) {
				ex = ERRMSG;
			}
			
			mCallback.fail(ex,mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	
	/**
	 * Supplies the request for each run; it is called inside doTask after the network check.
	 */
	public abstract ReqGetBusinessHourDto initRequest();

}
