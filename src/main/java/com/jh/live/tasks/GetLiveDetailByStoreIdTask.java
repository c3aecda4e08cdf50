/*
 * Fetches live-stream detail for a store. doTask checks connectivity, posts the subclass-built
 * request to the store-id detail URL and parses the reply into a ResLiveDetailDto. success or fail
 * then reports to the callback. The mResult and mIsNoNetWork fields carry what doTask learned over
 * to those later calls, so success only has a result to deliver once doTask has finished without
 * throwing.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveDetailByStoreIdDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveDetailByStoreIdTask extends JHBaseTask{
	
	/**
	 * Set only on the offline branch and passed to the callback's fail. This lets callers tell a
	 * no-network failure apart from a server or parsing failure.
	 */
	private boolean mIsNoNetWork = false;

	private Context mContext;

	private ICallBack<ResLiveDetailDto> mCallback;

	private ResLiveDetailDto mResult;
	
	private static final String ERRMSG = "获取直播详情失败";
	
	public GetLiveDetailByStoreIdTask(Context context,
			ICallBack<ResLiveDetailDto> callback){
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
			String requestStr = client.request(
					HttpUtils.getLiveDetailByStoreIdUrl(),TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(requestStr, ResLiveDetailDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String err) {
		// A null or empty err falls back to ERRMSG, so the callback always receives a non-empty
		// message.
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
	
	public abstract ReqLiveDetailByStoreIdDto initRequest();

}
