package com.jh.paymentcomponent.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.paymentcomponent.web.sdkpayment.ISensitiveCallBack;
import com.jh.paymentcomponent.web.sdkpayment.model.RequestSensitiveDTO;
import com.jh.paymentcomponent.web.sdkpayment.model.ResultSensitiveDTO;
import com.jh.util.GsonUtil;

/**
 * Fetches the payment account data of an order from the url that the order names.
 */
public class SensitiveTask extends BaseTask {
	private static final String ERRMSG = "获取支付信息失败";
	private final String url;
	private final RequestSensitiveDTO request;
	private final ISensitiveCallBack<ResultSensitiveDTO> callBack;
	private ResultSensitiveDTO result;

	public SensitiveTask(String url, RequestSensitiveDTO request, ISensitiveCallBack<ResultSensitiveDTO> callBack) {
		this.url = url;
		this.request = request;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		if (TextUtils.isEmpty(url)) {
			throw new JHException(ERRMSG);
		}
		try {
			result = GsonUtil.parseMessage(ContextDTO.getWebClient().request(url, GsonUtil.format(request)),
					ResultSensitiveDTO.class);
		} catch (Exception e) {
			throw new JHException(ERRMSG);
		}
		if (result == null || result.getSensitive() == null) {
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		callBack.success(result);
	}

	@Override
	public void fail(String errorMessage) {
		callBack.fail(result, TextUtils.isEmpty(errorMessage) ? ERRMSG : errorMessage);
	}
}
