/*
 * Requests a ResultGetCameraDatas from HttpUtils.getCamerasData() as a JHBaseTask. doTask turns
 * the subclass's ReqCameraDatas into a body, sends it and keeps the parsed reply. success forwards
 * that reply; fail forwards an error message and whether the device was offline.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.ReqCameraDatas;
import com.jh.live.tasks.dtos.ResultGetCameraDatas;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * Description:获取摄像头信息列表<br>
 */
public abstract class GetCamerasDataTask extends JHBaseTask {
	
	/**
	 * Set only when doTask finds no network, and reported through fail so the caller can separate
	 * connectivity problems from other errors.
	 */
	private boolean mIsNoNetWork = false;
	
	private Context mContext;
	
	private ICallBack<ResultGetCameraDatas> mCallback;
	
	private ResultGetCameraDatas mResult;
	
	private static final String ERRMSG = "获取摄像头信息失败";
	public GetCamerasDataTask(Context context, ICallBack<ResultGetCameraDatas> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// Offline devices fail here before the client or request object is obtained.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			// The DTO from initRequest goes through TextUtil.parseHttpVersionRequst to form the
			// body; the reply string is parsed into mResult.
			String res = httpClient.request(HttpUtils.getCamerasData(),  TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(res, ResultGetCameraDatas.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// A ContextDTO initialisation failure is surfaced as ERRMSG instead of the exception's
			// own text.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
	
	@Override
	public void fail(String ex) {
		super.fail(ex);
		if (mCallback != null) {
			// Null or empty messages are replaced by ERRMSG so the callback receives text.
			if (TextUtils.isEmpty(ex)) {
				ex = ERRMSG;
			}
			mCallback.fail(ex, mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	
	/**
	 * Provides the request for each doTask run.
	 */
	public abstract ReqCameraDatas initRequest();
}
