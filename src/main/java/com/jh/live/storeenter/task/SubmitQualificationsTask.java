/*
 * Abstract task that sends qualification certificate data and reports a StoreExInfoRes to an
 * ICallBack. doTask() formats the subclass's ReqSubmitQualificationsDto to JSON and wraps it under
 * a requestDto key. It then passes that text through TextUtil.parseHttpVersionRequst and posts it
 * to the submitCooperateBusSecurityInfo URL. success() delivers the reply parsed into mResult.
 * fail() puts ERRMSG in place of an empty message and adds mIsNoNetWork, so callers can tell when
 * the network was missing.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.ReqSubmitQualificationsDto;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 提交资质证件信息Task
 */
public abstract class SubmitQualificationsTask extends JHBaseTask {
	private final String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/submitCooperateBusSecurityInfo";
	private Context mContext;
	private ICallBack<StoreExInfoRes> mCallback;
	private StoreExInfoRes mResult;
	private static final String ERRMSG = "提交资质信息失败";
	private boolean mIsNoNetWork = false;

	public SubmitQualificationsTask(Context context,
			ICallBack<StoreExInfoRes> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	public abstract ReqSubmitQualificationsDto initRequest();

	@Override
	public void doTask() throws JHException {
		if (NetStatus.hasNet(mContext)) {
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				// Example: a request that formats to {"no":"A1"} is sent on as
				// {"requestDto":{"no":"A1"}}.
				String httpString = GsonUtils.format(initRequest());
				// 将请求包装到 requestDto 字段中
				httpString = "{\"requestDto\":" + httpString + "}";
				// Here parseHttpVersionRequst receives the wrapped string, not the DTO object.
				String reqStr = TextUtil.parseHttpVersionRequst(httpString);
				String result = client.request(url, reqStr);
				mResult = GsonUtils.parseMessage(result, StoreExInfoRes.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
		} else {

			// Set before the throw because fail() forwards it to the callback as the no-network
			// indicator.
			mIsNoNetWork = true;
			throw new JHException(mContext.getResources().getString(
					R.string.errcode_network_unavailable));
		}
	}

	@Override
	public void fail(String obj) {
		super.fail(obj);
		if (mCallback != null) {
			String msg = ERRMSG;
			if (!TextUtils.isEmpty(obj)) {
				msg = obj;
			}
			mCallback.fail(msg, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			// mResult holds whatever doTask() last parsed; nothing here resets it between runs.
			mCallback.success(mResult);
		}
	}

}
