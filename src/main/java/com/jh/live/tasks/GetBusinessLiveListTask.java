/*
 * Requests a ResBusniessLiveListInfo from HttpUtils.getBusLiveLists() inside a JHBaseTask. doTask
 * serialises the subclass's ReqBusniessBaseInfo, sends it and parses the reply into mResult. The
 * fail and success overrides forward either an error text with a no-network flag or that parsed
 * result to the ICallBack.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.ReqBusniessBaseInfo;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusniessLiveListInfo;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetBusinessLiveListTask extends JHBaseTask {
	
	/**
	 * Marks the offline case detected at the top of doTask; it is false for every other failure.
	 */
	private boolean mIsNoNetWork = false;
	
	private Context mContext;
	
	private ICallBack<ResBusniessLiveListInfo> mCallback;
	
	private ResBusniessLiveListInfo mResult;
	
	/**
	 * Public, so other classes can read this fallback message. It is used both for an
	 * uninitialised ContextDTO and for an empty failure message.
	 */
	public static final String ERRMSG = "获取直播信息失败";
	
	public GetBusinessLiveListTask(Context context, ICallBack<ResBusniessLiveListInfo> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// Throwing here stops doTask before any request is built, after recording mIsNoNetWork for
		// the callback.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			String res = httpClient.request(HttpUtils.getBusLiveLists(),  TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(res, ResBusniessLiveListInfo.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// The stack trace is printed, but the callback only receives ERRMSG for this case.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
	
	@Override
	public void fail(String ex) {
		super.fail(ex);
		if (mCallback != null) {
			// Guards against a null or blank message, so the callback always gets readable text
			// when fail runs.
			if (TextUtils.isEmpty(ex)) {
				ex = ERRMSG;
			}
			mCallback.fail(ex, mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if (mCallback != null) {
			// A null mCallback means the result is dropped silently, as in fail.
			mCallback.success(mResult);
		}
	}
	
	/**
	 * The subclass's request object; doTask passes it to TextUtil.parseHttpVersionRequst to form
	 * the body.
	 */
	public abstract ReqBusniessBaseInfo initRequest();

}
