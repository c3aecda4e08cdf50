/*
 * Requests area information for a store from the getLiveStoreToBossArea endpoint and returns it as
 * a ResLiveAreaInfo through an ICallBack. doTask gives up early when offline. Otherwise it
 * configures the web client, sends the subclass-supplied request DTO and keeps the parsed reply in
 * mResult for success to deliver. fail forwards the error text together with the offline flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreToBossAreaDto;
import com.jh.live.tasks.dtos.results.ResLiveAreaInfo;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveStoreAreaTask extends JHBaseTask {

	private boolean mIsNoNetWork = false;

	private Context mContext;

	private ICallBack<ResLiveAreaInfo> mCallback;

	private ResLiveAreaInfo mResult;

	private static final String ERRMSG = "获取初始化区域失败";

	public GetLiveStoreAreaTask(Context context,
			ICallBack<ResLiveAreaInfo> callback) {
		this.mContext = context;
		this.mCallback = callback;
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
			// One retry and 10000 connect and read timeouts are applied to the client obtained
			// from ContextDTO on every run. They must come before the request call for that call
			// to use them.
			client.setRetryTimes(1);
			client.setConnectTimeout(10000);
			client.setReadTimeout(10000);
			String requestStr = client.request(
					HttpUtils.getLiveStoreToBossArea(),TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(requestStr, ResLiveAreaInfo.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void fail(String err) {
		super.fail(err);
		if (mCallback != null) {
			// A null or empty err is replaced by ERRMSG before reaching the callback.
			mCallback.fail(TextUtils.isEmpty(err) ? ERRMSG : err, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	public abstract ReqLiveStoreToBossAreaDto initRequest();

}
