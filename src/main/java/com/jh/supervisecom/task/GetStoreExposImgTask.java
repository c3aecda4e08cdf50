/*
 * Posts the getStoreExposImgList request that the subclass builds in initRequest and parses the
 * reply into GetStoreExposImgRes. With no network, doTask throws a JHException before any request
 * is sent. Otherwise it stores the parsed reply for success to hand to the callback. fail forwards
 * the message, or ERRMSG when none is given, together with the no-network flag.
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
import com.jh.supervisecom.entity.req.GetStoreExposImgReq;
import com.jh.supervisecom.entity.resp.GetStoreExposImgRes;
import com.jh.util.GsonUtil;

public abstract class GetStoreExposImgTask extends JHBaseTask {
	private String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/"
			+ "getStoreExposImgList";
	private Context mContext;
	private ICallBack<GetStoreExposImgRes> mCallback;
	private GetStoreExposImgRes mResult;
	public static final String ERRMSG = "获取餐厅曝光列表失败";
	/**
	 * True only after doTask has found no network; other failures leave it false.
	 */
	private boolean mIsNoNetWork = false;

	public GetStoreExposImgTask(Context context,
			ICallBack<GetStoreExposImgRes> callback) {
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
			mResult = GsonUtil.parseMessage(content, GetStoreExposImgRes.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// A web client that is not ready is reported with ERRMSG rather than with the
			// exception's own message.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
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

	/**
	 * Called inside doTask on each run, so the request reflects the subclass's state at that
	 * moment.
	 */
	public abstract GetStoreExposImgReq initRequest();
}
