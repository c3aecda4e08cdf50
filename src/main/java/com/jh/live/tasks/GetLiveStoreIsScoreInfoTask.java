/*
 * Asks the IsNeedSetScore endpoint about a store and returns the reply as a ResPatrolBackBaseDto.
 * doTask stops with a network error when offline. Otherwise it sets one retry and timeouts on the
 * web client, then posts the ReqCommonStoreParamDto from initRequest. The parsed result waits in
 * mResult until success forwards it. fail forwards the message, or ERRMSG, with the offline flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqCommonStoreParamDto;
import com.jh.live.tasks.dtos.results.ResPatrolBackBaseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveStoreIsScoreInfoTask extends JHBaseTask {
	
	private boolean mIsNoNetWork = false;

	private Context mContext;

	private ICallBack<ResPatrolBackBaseDto> mCallback;

	private ResPatrolBackBaseDto mResult;
	
	private static final String ERRMSG = "获取门店详情失败";
	
	public GetLiveStoreIsScoreInfoTask(Context context,
			ICallBack<ResPatrolBackBaseDto> callback){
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
			// These client settings must precede the request call; both timeouts are set to 10000.
			client.setRetryTimes(1);
			client.setConnectTimeout(10000);
			client.setReadTimeout(10000);
			String requestStr = client.request(
					HttpUtils.IsNeedSetScore(),TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(requestStr, ResPatrolBackBaseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// The uninitiated-client case is re-thrown as a JHException with ERRMSG, since doTask
			// may only throw JHException.
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String err) {
		super.fail(err);
		if (mCallback != null) {
			// An empty err is replaced by ERRMSG, and mIsNoNetWork tells the caller whether the
			// failure came from having no network.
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
	
	public abstract ReqCommonStoreParamDto initRequest();

}
