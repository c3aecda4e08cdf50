/*
 * Loads live-stream detail into a ResLiveDetailDto and reports the outcome through an ICallBack.
 * doTask fails fast when there is no network. Otherwise it sends the DTO from initRequest to the
 * getLiveDetailNewUrl endpoint and stores the parsed reply. success then hands that stored result
 * to the callback, so it relies on doTask having run first.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveDetailDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveDetailTask extends JHBaseTask{
	
	private boolean mIsNoNetWork = false;

	private Context mContext;

	private ICallBack<ResLiveDetailDto> mCallback;

	private ResLiveDetailDto mResult;
	
	private static final String ERRMSG = "获取直播详情失败";
	
	public GetLiveDetailTask(Context context,
			ICallBack<ResLiveDetailDto> callback){
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// Checked before any request, so an offline device fails with the localized network
		// message and the flag set, without touching the web client.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String requestStr = client.request(
					HttpUtils.getLiveDetailNewUrl(),TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(requestStr, ResLiveDetailDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// The uninitiated-client exception becomes a JHException carrying ERRMSG, because
			// doTask may only throw JHException.
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String err) {
		// The framework's own handling runs before the callback; an empty or null err is replaced
		// by ERRMSG.
		super.fail(err);
		if (mCallback != null) {
			mCallback.fail(TextUtils.isEmpty(err) ? ERRMSG : err,
					mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if(mCallback!=null){
			mCallback.success(mResult);
		}
	}
	
	public abstract ReqLiveDetailDto initRequest();

}
