/*
 * Posts supplier details for a store to the store service and reports the generic ReqResultBase
 * reply to a callback. doTask checks connectivity and builds a body with the DTO under a
 * requestDto key. It filters that body through TextUtil.parseHttpVersionRequst, sends it and keeps
 * the parsed reply in mRes. success forwards mRes to mCallback, and fail forwards the message
 * together with the no-network flag.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.req.SubmitSupplierDetailReq;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 添加供货供应商发送信息
 */
public class SubmitSupplierDetailTask extends JHBaseTask{

	private Context mContext;
	private SubmitSupplierDetailReq mReq;
	private ReqResultBase mRes;
	private ICallBack<ReqResultBase> mCallback;
	private String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/submitBusinessSupInfo";
	/**
	 * True only after the connectivity check in doTask fails, letting the caller tell that case
	 * apart from other failures.
	 */
	private boolean mIsNoNetWork = false;

	public SubmitSupplierDetailTask(Context context,
			SubmitSupplierDetailReq req,
			ICallBack<ReqResultBase> calllBack) {
		this.mContext = context;
		this.mReq = req;
		this.mCallback = calllBack;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext
					.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// The DTO becomes the value of a requestDto field rather than the whole body.
			String req = "{\"requestDto\":" + GsonUtils.format(mReq) + "}";
			req = TextUtil.parseHttpVersionRequst(req);
			String result = client.request(url, req);
			mRes = GsonUtils.parseMessage(result,
					ReqResultBase.class);

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// A missing web client is reported with this fixed message instead of its own.
			throw new JHException("请求异常");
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
	public void fail(String failMsg) {
		super.fail(failMsg);
		if (mCallback != null) {
			mCallback.fail(failMsg, mIsNoNetWork);
		}
	}

}
