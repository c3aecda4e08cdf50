/*
 * Abstract task that submits camera live-stream data and returns a ResStoreIdDto through an
 * ICallBack. The subclass supplies both the request, through initRequest(), and the endpoint,
 * through initRequestUrl(). Both are evaluated inside doTask(), so one class can post to different
 * URLs. The parsed reply is kept in mResult for success(). fail() passes the message or ERRMSG,
 * and mIsNoNetWork is set only by the no-network branch.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.entity.ResStoreIdDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraEZiveDto;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class SubmitEZTokenTask extends JHBaseTask {
	private Context mContext;
	private ICallBack<ResStoreIdDto> mCallback;
	private ResStoreIdDto mResult;
	private static final String ERRMSG = "提交后厨直播失败";
	private boolean mIsNoNetWork = false;

	public SubmitEZTokenTask(Context context,
			ICallBack<ResStoreIdDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	public abstract ReqSubmitCameraEZiveDto initRequest();

	/**
	 * Must return the full endpoint address, because it is used exactly as given with no base
	 * address added in front.
	 */
	public abstract String initRequestUrl();

	@Override
	public void doTask() throws JHException {
		if (NetStatus.hasNet(mContext)) {
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				// The request body is built before the subclass is asked for the URL.
				String reqStr = TextUtil.parseHttpVersionRequst(initRequest());
				String result = client.request(initRequestUrl(), reqStr);
				mResult = GsonUtils.parseMessage(result,
						ResStoreIdDto.class);
			} catch (ContextDTO.UnInitiateException e) {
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
