/*
 * Loads the user-letter list from getStoreExposListOne, using the UserLetterListReq that the
 * subclass returns from initRequest, and parses the reply into GetUserLetterRes. A missing network
 * throws before any request and sets mIsNoNetWork, and a web client that is not ready throws with
 * ERRMSG. success passes the parsed result on, and fail passes the message, or ERRMSG if it is
 * empty, with the flag.
 */
package com.jh.supervisecom.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.supervisecom.R;
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.req.UserLetterListReq;
import com.jh.supervisecom.entity.resp.GetUserLetterRes;
import com.jh.util.GsonUtil;

/**
 * 获取用户来信
 */
public abstract class GetUserLetterTask extends JHBaseTask {
	/**
	 * Read when the task is created, so a later change to the address only affects tasks made
	 * afterwards.
	 */
	private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/" + "getStoreExposListOne";
	private Context mContext;
	private ICallBack<GetUserLetterRes> mCallback;
	private GetUserLetterRes mResult;
	public static final String ERRMSG = "获取用户来信失败";
	private boolean mIsNoNetWork = false;
	
	public GetUserLetterTask(Context context, ICallBack<GetUserLetterRes> callback) {
		mContext = context;
		mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext
					.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient jhClient = ContextDTO.getWebClient();
			String content = jhClient.request(url, TextUtil
					.parseHttpVersionRequst(initRequest()));
			// The parsed content is not checked here; the callback receives it as is.
			mResult = GsonUtil.parseMessage(content, GetUserLetterRes.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			// Covers a null message as well as an empty one.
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
	
	public abstract UserLetterListReq initRequest();
}
