/*
 * Requests a phone auth code for the YJ flow by posting a YJSecurityCodeReqestDTO to a fixed CBC
 * service path. It resends the cookie from an earlier response. It follows the same steps as
 * GetSecurityCodeNoPicValidateCodeTask: doTask checks the network, sends the JSON and parses a
 * ReturnAuthCodeDTO. Any missing or unparsable reply, or an uninitiated client, is turned into a
 * JHException with a localized text. success then sends either the message or the message with its
 * status code to the callback. fail forwards error texts.
 */
package com.jh.common.regisiter.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.common.regisiter.bean.ReturnAuthCodeDTO;
import com.jh.common.regisiter.bean.YJSecurityCodeReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import org.apache.http.Header;

/**
 * 获取验证码接口 （云计用）
 * 
 */
public class YJGetCaptchaTask extends BaseTask {
	/**
	 * Built once from the CBC address when the task is created. If AddressConfig changes
	 * afterwards, the change does not reach a task that already exists.
	 */
	private String requestUrl = AddressConfig.getInstance().getCBCAddress() + "/Pelmedor.AMP.CBC.SV.UserManagerSV.svc/AccountGenAuthCodePhoneForYjThird";
	private YJSecurityCodeReqestDTO req;
	private resultCallBack<String> callback;
	private ReturnAuthCodeDTO returnInfo = null;
	private Context mContext;
	// 把第一次请求返回的cookie发给第二次请求
	private Header[] head;

	/**
	 * head is usually the cookie array a CaptchaViewNew captured, and may be null.
	 */
	public YJGetCaptchaTask(Header[] head, Context context,
			YJSecurityCodeReqestDTO requsetDto, resultCallBack<String> callback) {
		this.req = requsetDto;
		this.callback = callback;
		this.mContext = context;
		this.head = head;
	}

	protected String noNetHint() {
		return mContext.getString(R.string.no_work_no_regist);
	}

	protected String failMessage() {
		return mContext.getString(R.string.get_authcode_fail);
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(noNetHint());
		}

		try {
			JHHttpClient clinet = ContextDTO.getWebClient();
			// 给cookie赋值
			if (head!=null&&head.length>0&&head[0] != null) {
				// Sends only the first header's value as the Cookie, so the request reuses the
				// session of the earlier request.
				clinet.addHeader("Cookie", head[0].getValue());
			}
			String request = clinet.request(requestUrl, GsonUtil.format(req));
			if (request == null) {
				throw new JHException(failMessage());
			}

			// A reply whose body does not parse into a ReturnAuthCodeDTO counts as a failure, the
			// same as an empty reply.
			returnInfo = GsonUtil.parseMessage(request, ReturnAuthCodeDTO.class);
			if (returnInfo == null) {
				throw new JHException(failMessage());
			}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(failMessage());

		}
	}

	/**
	 * returnInfo is non-null here only if doTask returned without throwing.
	 */
	public void success() {
		super.success();
		if (callback != null) {
			if(returnInfo.isIsSuccess()) {				
				callback.success(returnInfo.getMessage());
			}else {
				// 加上响应码
				callback.failed(returnInfo.getMessage(),returnInfo.getStatusCode());
			}
		}
	}

	/**
	 * Carries only a text; server status codes are reported through success instead.
	 */
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.failed(errorMessage);
		}
	}

}
