/*
 * Abstract task that submits business license data and returns a ResBusinessLicenseDto through an
 * ICallBack. Its endpoint comes from HttpUtils.submitBusinessLicense() on each doTask() call
 * rather than from a field. The request body comes from the subclass's initRequest(). The parsed
 * reply waits in mResult for success(). fail() forwards the message, replaced by ERRMSG when
 * empty, together with mIsNoNetWork.
 */
package com.jh.live.storeenter.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.ReqSubmitBusinessLicenseDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class SubmitBusinessLicenseTask extends JHBaseTask {
	private Context mContext;
	private ICallBack<ResBusinessLicenseDto> mCallback;
	private ResBusinessLicenseDto mResult;
	private static final String ERRMSG = "提交食品经营许可证失败";
	private boolean mIsNoNetWork = false;

	public SubmitBusinessLicenseTask(Context context,
			ICallBack<ResBusinessLicenseDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	public abstract ReqSubmitBusinessLicenseDto initRequest();

	@Override
	public void doTask() throws JHException {
		// Without a network, neither initRequest() nor the URL lookup runs; the task fails right
		// away with the network-unavailable text.
		if (NetStatus.hasNet(mContext)) {
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String reqStr = TextUtil.parseHttpVersionRequst(initRequest());
				String result = client.request(HttpUtils.submitBusinessLicense(), reqStr);
				mResult = GsonUtils.parseMessage(result,
						ResBusinessLicenseDto.class);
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
			// Example: fail("") yields ERRMSG, while fail("server busy") yields "server busy".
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
