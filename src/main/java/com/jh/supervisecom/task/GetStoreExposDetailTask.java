/*
 * Fetches the detail of one letter by its posId from getStoreExposDetail and parses the reply into
 * GetStoreExposDetailResp. The body is a small hand-built JSON object holding only posId. success
 * forwards the parsed reply, and fail reports a fixed message together with the no-network flag.
 */
package com.jh.supervisecom.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.supervisecom.R;
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.resp.GetStoreExposDetailResp;
import com.jh.util.GsonUtil;

/**
 * 我的来信信息请求
 */
public class GetStoreExposDetailTask extends JHBaseTask {
	private String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/"
			+ "getStoreExposDetail";
	private Context mContext;
	private String mPosId;
	private ICallBack<GetStoreExposDetailResp> mCallback;
	private GetStoreExposDetailResp mRes;
	private boolean mIsNoNetWork = false;

	public GetStoreExposDetailTask(Context context, String posId, ICallBack<GetStoreExposDetailResp> callback) {
		mContext = context;
		mPosId = posId;
		mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			// mIsNoNetWork is set first so fail can tell this throw apart from other failures.
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient jhClient = ContextDTO.getWebClient();
			// escape the id so it cannot break out of the JSON string
			String safePosId = String.valueOf(mPosId).replace("\\", "\\\\").replace("\"", "\\\"");
			String paramStr = "{\"posId\":\"" + safePosId + "\"}";
			paramStr = TextUtil.parseHttpVersionRequst(paramStr);
			String content = jhClient.request(url, paramStr);
			mRes = GsonUtil.parseMessage(content,
					GetStoreExposDetailResp.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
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
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			// The base task's errorMessage is dropped and 请求失败 is sent instead.
			mCallback.fail("请求失败", mIsNoNetWork);
		}
	}
}
