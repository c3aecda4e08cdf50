/*
 * Requests store filter options and returns them as a ResLiveStoreFilterDto. doTask checks the
 * network first, then posts the subclass's ReqLiveStoreFilterDto to getStoreFilterInfosUrl and
 * stores the parsed reply. success passes that reply to the callback. fail passes the message,
 * defaulting to ERRMSG, together with whether the failure came from being offline.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取直播门店筛选数据接口
 */
public abstract class GetLiveStoreListFilterTask extends JHBaseTask{

	/**
	 * Set only when doTask finds no network, then forwarded through the callback's fail to
	 * distinguish offline failures.
	 */
	private boolean mIsNoNetWork = false;

	private Context mContext;

	private ICallBack<ResLiveStoreFilterDto> mCallback;

	/**
	 * Null until doTask parses a reply; success hands it over unchanged.
	 */
	private ResLiveStoreFilterDto mResult;
	
	private static final String ERRMSG = "获取直播门店筛选数据失败";
	
	public GetLiveStoreListFilterTask(Context context,
			ICallBack<ResLiveStoreFilterDto> callback){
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
					HttpUtils.getStoreFilterInfosUrl(), TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(requestStr, ResLiveStoreFilterDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only the uninitiated-client exception is caught; it is re-thrown as a JHException
			// carrying ERRMSG.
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
	 * Supplied by the subclass and read once per doTask, when the request is built.
	 */
	public abstract ReqLiveStoreFilterDto initRequest();
}
