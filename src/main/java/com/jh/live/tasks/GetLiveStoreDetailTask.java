/*
 * Fetches store detail as a ResLiveStoreNewDetailDto from a URL given at construction. doTask
 * aborts when offline. Otherwise it sets one retry and timeouts on the web client, sends the DTO
 * from initRequest and stores the parsed reply. success delivers that reply to the callback. fail
 * delivers the error text, defaulting to ERRMSG, and whether the network was missing.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreDetailSubDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveStoreDetailTask extends JHBaseTask {

	private boolean mIsNoNetWork = false;

	private Context mContext;

	private ICallBack<ResLiveStoreNewDetailDto> mCallback;

	private ResLiveStoreNewDetailDto mResult;

	private static final String ERRMSG = "获取门店详情失败";
	
	/**
	 * Public and read only when doTask issues the request, so a value assigned after construction
	 * but before the task runs is the one used.
	 */
	public String url;

	public GetLiveStoreDetailTask(Context context,
			ICallBack<ResLiveStoreNewDetailDto> callback,String url) {
		this.mContext = context;
		this.mCallback = callback;
		this.url = url;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// The retry count and both 10000 timeouts are set on the fetched client before
			// request, because only calls made after the settings use them.
			client.setRetryTimes(1);
			client.setConnectTimeout(10000);
			client.setReadTimeout(10000);
			String requestStr = client.request(
					url,TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(requestStr, ResLiveStoreNewDetailDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void fail(String err) {
		super.fail(err);
		if (mCallback != null) {
			// A null or empty err is swapped for ERRMSG.
			mCallback.fail(TextUtils.isEmpty(err) ? ERRMSG : err, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	public abstract ReqLiveStoreDetailSubDto initRequest();

}
