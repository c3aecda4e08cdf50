package com.jh.common.login;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.regisiter.bean.ReturnAuthCodeDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

/**
 * 找回密码：把请求发到url，成功或被拒都回调服务端消息（调用方只处理单参数的failed）。
 */
public class FindPasswordTask extends BaseTask {
	private Context mContext;
	private String url;
	private Object req;
	private resultCallBack<String> callback;
	private ReturnAuthCodeDTO returnInfo;

	public FindPasswordTask(Context context, String url, Object req, resultCallBack<String> callback) {
		this.mContext = context;
		this.url = url;
		this.req = req;
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		try {
			String result = ContextDTO.getWebClient().request(url, GsonUtil.format(req));
			returnInfo = GsonUtil.parseMessage(result, ReturnAuthCodeDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e);
		}
		if (returnInfo == null) {
			throw new JHException("找回密码失败");
		}
	}

	@Override
	public void success() {
		if (callback != null) {
			if (returnInfo.isIsSuccess()) {
				callback.success(returnInfo.getMessage());
			} else {
				callback.failed(returnInfo.getMessage());
			}
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.failed(errorMessage);
		}
	}
}
