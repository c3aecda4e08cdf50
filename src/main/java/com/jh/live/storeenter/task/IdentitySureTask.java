/*
 * Sends an IdentitySureReq to the CheckClaimIdent endpoint of the store service and delivers the
 * parsed ReqResultBase to an ICallBack. The request object comes in through the constructor and is
 * serialized inside doTask(). The parsed reply stays in mRes until success() passes it on. With no
 * network, mIsNoNetWork is set before the exception, and fail() forwards both the message and that
 * flag.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.req.IdentitySureReq;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public class IdentitySureTask extends JHBaseTask {

	private Context mContext;
	private ICallBack<ReqResultBase> mCallback;
	private ReqResultBase mRes;
	private IdentitySureReq mReq;
	/**
	 * Stays false for every failure except the no-network branch, so callbacks can tell
	 * connectivity errors apart from request errors.
	 */
	private boolean mIsNoNetWork = false;

	private String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/CheckClaimIdent";

	public IdentitySureTask(Context context, IdentitySureReq req,
			ICallBack<ReqResultBase> mCallback) {
		this.mContext = context;
		this.mCallback = mCallback;
		this.mReq = req;

	}

	@Override
	public void doTask() throws JHException {

		if (NetStatus.hasNet(mContext)) {
			
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String result = client.request(
						url,TextUtil.parseHttpVersionRequst(mReq));// 调用接口
				mRes = GsonUtils.parseMessage(result, ReqResultBase.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException("请求异常");
			}
		} else {
			
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getResources().getString(
							R.string.errcode_network_unavailable));
		}

	}

	@Override
	public void success() {
		super.success();
		if (mCallback != null) {
			mCallback.success(mRes);
		}
	}

	@Override
	public void fail(String obj) {
		super.fail(obj);
		if (mCallback != null) {
			mCallback.fail(obj,mIsNoNetWork);
		}
	}
}
