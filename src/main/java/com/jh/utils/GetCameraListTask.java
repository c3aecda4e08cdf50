/*
 * Abstract background task that fetches the camera list. Subclasses supply the request through
 * initRequest; doTask serializes it to JSON, sends it to HttpUtils.getCameraDate() and keeps the
 * parsed GetCamerasList, and success or fail passes the outcome to the CameraBack. doTask has to
 * complete before success runs, or success hands over a null result.
 */
package com.jh.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.ReqGetCamerasListDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.GetCamerasList;

public abstract class GetCameraListTask extends JHBaseTask {
	private static final String ERRMSG = "获取摄像机列表失败";
	private boolean mIsNoNetWork = false;
	private CameraBack<GetCamerasList> mCallback;
	private GetCamerasList mResult;
	private Context mContext;


	public GetCameraListTask(Context context, CameraBack<GetCamerasList> callback) {
		this.mCallback = callback;
		mContext = context;
	}

	@Override
	public void doTask() throws JHException {
		// The flag is set before throwing, so fail later reports isNoNetWork as true.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.not_network));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(HttpUtils.getCameraDate(), GsonUtil.format(initRequest()));
			mResult = GsonUtil.parseMessage(result, GetCamerasList.class);
		} catch (ContextDTO.UnInitiateException e) {
			// An uninitialised ContextDTO is reported with the generic ERRMSG text.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	/**
	 * 返回请求对象，这里是获取摄像机列表请求对象
	 */
	public abstract ReqGetCamerasListDto initRequest();

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			// A null or empty message falls back to ERRMSG.
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			mCallback.fail(errorMessage, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
}
