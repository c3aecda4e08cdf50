/*
 * Sends camera information to the store-camera endpoint in the background and reports the parsed
 * result through a callback. doTask first checks the network. It then serializes the subclass's
 * initRequest() with GsonUtil, posts it through the shared web client and keeps the parsed
 * CameraSubmitResult in mResult. The success and fail overrides pass that result, or an error
 * message, on to the callback.
 */
package com.jh.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.CameraInformation;
import com.elnodor.bean.CameraSubmitResult;

@SuppressWarnings("rawtypes")
public abstract class SubmitCameraTask extends JHBaseTask {
	
	private static final String ERRMSG = "提交摄像机信息失败";
	
	private Context mContext;
	
	private CameraBack<CameraSubmitResult> mCallback;
	
	private boolean mIsNoNetWork = false;
	
	private CameraSubmitResult mResult;

	public SubmitCameraTask(Context context, CameraBack<CameraSubmitResult> callback) {
		this.mCallback = callback;
		this.mContext = context;
	}
	
	/**
	 * Supplied by the subclass and called once per doTask, after the network check passes.
	 */
	public abstract CameraInformation initRequest();
	
	@Override
	public void doTask() throws JHException {
		// 判断是否有网络
		if (!NetStatus.hasNet(mContext)) {
			// fail() reads this flag, so the callback can tell a missing network from other
			// errors.
			mIsNoNetWork = true;
			 throw new JHException(mContext.getString(R.string.not_network));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = HttpUtils.submitStoreCameraData();
			String requst = GsonUtil.format(initRequest());
			String result = client.request(url, requst);
			mResult = GsonUtil.parseMessage(result, CameraSubmitResult.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String msg) {
		super.fail(msg);
		if (mCallback != null) {
			// A null or empty message is replaced by ERRMSG.
			msg = TextUtils.isEmpty(msg) ? ERRMSG : msg;
			mCallback.fail(msg, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
}
