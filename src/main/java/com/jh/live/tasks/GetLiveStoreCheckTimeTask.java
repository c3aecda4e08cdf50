/*
 * Retrieves inspection-time information for a store. doTask checks the network, sets retry and
 * timeouts on the web client, and posts the subclass's ReqDailyPatrolDto to the
 * getNewPatrolInspectTimesInfo endpoint. It then parses the reply into a
 * ResReturnInspectTimesInfoDto held in mResult. success passes that result to the callback. fail
 * passes the message, or ERRMSG when it is empty, along with whether the failure was caused by
 * having no network.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqDailyPatrolDto;
import com.jh.live.tasks.dtos.results.ResReturnInspectTimesInfoDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveStoreCheckTimeTask extends JHBaseTask {

	private boolean mIsNoNetWork = false;

	private Context mContext;

	private ICallBack<ResReturnInspectTimesInfoDto> mCallback;

	/**
	 * Null until doTask parses a reply; success forwards it as is, so the callback gets whatever
	 * the parser produced.
	 */
	private ResReturnInspectTimesInfoDto mResult;

	private static final String ERRMSG = "获取门店详情失败";
	
	public GetLiveStoreCheckTimeTask(Context context,
			ICallBack<ResReturnInspectTimesInfoDto> callback){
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
			// One retry and 10000 connect and read timeouts are set before the request, since
			// these settings only affect calls made after them.
			client.setRetryTimes(1);
			client.setConnectTimeout(10000);
			client.setReadTimeout(10000);
			String requestStr = client.request(
					HttpUtils.getNewPatrolInspectTimesInfo(),TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(requestStr, ResReturnInspectTimesInfoDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String err) {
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
	
	/**
	 * Supplied by the subclass and called once per doTask, at request time.
	 */
	public abstract ReqDailyPatrolDto initRequest();

}
