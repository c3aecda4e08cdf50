/*
 * Abstract task that saves a store's basic information and returns a ResApplyCommentDto through an
 * ICallBack. A subclass builds the ReqSubmitBusinessBaseInfo in initRequest(). doTask() serializes
 * it, sends it to the submitCooperateStoreBasicOne URL and parses the reply into mResult.
 * success() hands mResult to the callback. fail() sends either the given message or ERRMSG,
 * together with mIsNoNetWork, which is set only when doTask() finds no network.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.ReqSubmitBusinessBaseInfo;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class SubmitBusinessBaseInfoTask extends JHBaseTask {
	/**
	 * Set when the instance is created, before the constructor body runs, from the IuStoreAddress
	 * base address.
	 */
	private final String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/submitCooperateStoreBasicOne";
	private Context mContext;
	private ICallBack<ResApplyCommentDto> mCallback;
	private ResApplyCommentDto mResult;
	private static final String ERRMSG = "保存餐厅基本信息失败";
	private boolean mIsNoNetWork = false;

	public SubmitBusinessBaseInfoTask(Context context,
			ICallBack<ResApplyCommentDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	public abstract ReqSubmitBusinessBaseInfo initRequest();

	@Override
	public void doTask() throws JHException {
		if (NetStatus.hasNet(mContext)) {
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String reqStr = TextUtil.parseHttpVersionRequst(initRequest());
				String result = client.request(url, reqStr);
				mResult = GsonUtils.parseMessage(result,
						ResApplyCommentDto.class);
			} catch (ContextDTO.UnInitiateException e) {
				// An uninitialized web client comes out as ERRMSG, the same text that fail() falls
				// back to.
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
		} else {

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
			// A null or empty message falls back to ERRMSG, so the callback never receives null or
			// empty text.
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
