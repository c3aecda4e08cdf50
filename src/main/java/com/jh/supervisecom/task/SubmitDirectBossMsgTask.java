/*
 * Submits the boss message that the subclass builds in initRequest to submitStoreExpos and parses
 * the reply into IntegralBaseResp. When offline, doTask stops early with networkError. Otherwise
 * it sets the client's retry count to one, posts the request and stores the parsed reply. success
 * forwards that reply, and fail forwards the message, or ERRMSG when it is empty, with the
 * no-network flag.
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
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.req.DirectBossCommitReq;
import com.jh.supervisecom.entity.resp.IntegralBaseResp;
import com.jh.util.GsonUtil;

public abstract class SubmitDirectBossMsgTask extends JHBaseTask {
	private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/submitStoreExpos";
	private Context mContext;
	private ICallBack<IntegralBaseResp> mCallback;
	private IntegralBaseResp mResult;
	public static final String ERRMSG = "数据异常";
	/**
	 * Message for the no-network case, kept separate from ERRMSG, which covers the other failures.
	 */
	private String networkError = "当前网络异常,请检查您的网络状态";
	private boolean mIsNoNetWork = false;
	public SubmitDirectBossMsgTask(Context context, ICallBack<IntegralBaseResp> callback) {
		mContext = context;
		mCallback = callback;
	}
 	
	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			// With no network, the callback is told once through fail() after the throw,
			// with networkError.
			throw new JHException(networkError);
		}
		
		try {
			JHHttpClient jhClient = ContextDTO.getWebClient();
			// Sets a retry count of 1 on the client returned by ContextDTO before this submit is
			// posted.
			jhClient.setRetryTimes(1);
			String content = jhClient.request(url, TextUtil
					.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtil.parseMessage(content, IntegralBaseResp.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// A web client that is not ready is reported with ERRMSG.
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			// A null or empty message becomes ERRMSG, so the callback never gets a blank one.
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
	
	public abstract DirectBossCommitReq initRequest();
}
