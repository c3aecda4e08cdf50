/*
 * Sends the business-licence step of a store-entry application to the store service and hands the
 * parsed reply to a callback. doTask does the blocking work: it checks connectivity, wraps the
 * request DTO as the value of a requestDto JSON field, passes that text through
 * TextUtil.parseHttpVersionRequst and posts it to url. The reply is parsed into mRes, which
 * success hands to mCallback; fail hands over the message plus mIsNoNetWork.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.SubmitStoreEnterLicenceReq;
import com.jh.live.storeenter.dto.resp.SubmitStoreEnterLicenceResp;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 提交开店主体营业执照一级
 */
public class SubmitStoreEnterLicencetask extends JHBaseTask {

	private Context mContext;
	private SubmitStoreEnterLicenceReq mReq;
	private SubmitStoreEnterLicenceResp mRes;
	private ICallBack<SubmitStoreEnterLicenceResp> mCallback;
	/**
	 * Built once per instance from the configured IuStoreAddress base plus the service path.
	 */
	private String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/submitCooperateBusLicenceOne";
	/**
	 * Set only by the connectivity check in doTask, so fail reports true just for that case.
	 */
	private boolean mIsNoNetWork = false;

	public SubmitStoreEnterLicencetask(Context context,
			SubmitStoreEnterLicenceReq req,
			ICallBack<SubmitStoreEnterLicenceResp> calllBack) {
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
			String req = "{\"requestDto\":" + GsonUtils.format(mReq) + "}";
			req = TextUtil.parseHttpVersionRequst(req);
			String result = client.request(url, req);
			mRes = GsonUtils.parseMessage(result,
					SubmitStoreEnterLicenceResp.class);

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only a missing web client is turned into this generic message; the original
			// exception is only printed.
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
