/*
 * Abstract task that submits a store's extended classification information and reports a
 * StoreExInfoRes to an ICallBack. doTask() does not hand the DTO straight to
 * TextUtil.parseHttpVersionRequst. It first formats the subclass's ReqSubmitBusinessExInfo to JSON
 * with GsonUtils and wraps that text in a requestDto object. The parsed reply is stored in mResult
 * for success(). fail() forwards the given message, or ERRMSG when it is empty, along with the
 * no-network flag.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.ReqSubmitBusinessExInfo;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class SubmitBusinessExInfoTask extends JHBaseTask {
	private final String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/submitCooperateBusExtInfo";
	private Context mContext;
	private ICallBack<StoreExInfoRes> mCallback;
	private StoreExInfoRes mResult;
	private static final String ERRMSG = "保存餐厅归类信息失败";
	private boolean mIsNoNetWork = false;

	public SubmitBusinessExInfoTask(Context context,
			ICallBack<StoreExInfoRes> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	public abstract ReqSubmitBusinessExInfo initRequest();

	@Override
	public void doTask() throws JHException {
		if (NetStatus.hasNet(mContext)) {
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				// Example: if the request formats to {"id":1}, the string passed on becomes
				// {"requestDto":{"id":1}}. The wrapping is plain string concatenation, so the
				// formatted text has to be a JSON value by itself.
				String httpString = GsonUtils.format(initRequest());
				// 将请求包装到 requestDto 字段中
				httpString = "{\"requestDto\":" + httpString + "}";
				String reqStr = TextUtil.parseHttpVersionRequst(httpString);
				String result = client.request(url, reqStr);
				mResult = GsonUtils.parseMessage(result, StoreExInfoRes.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
		} else {

			// The flag is set before the throw so that fail() can report a connectivity failure to
			// the callback.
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
			mCallback.success(mResult);
		}
	}

}
