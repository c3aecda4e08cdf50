/*
 * Posts a SecurityCodeReqestDTO to the phone auth-code endpoint and reports the result through a
 * resultCallBack. doTask first checks the network, then resends the cookie from an earlier
 * response, sends the JSON body and parses the reply into returnInfo. A null response, an
 * unparsable reply or an uninitiated web client each become a JHException carrying a localized
 * failure text. success reads returnInfo, which is set only when doTask returns normally. fail
 * forwards a plain error message.
 */
package com.jh.common.regisiter.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.regisiter.bean.ReturnAuthCodeDTO;
import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.utils.PublicUrls;
import com.pelmedor.commonlib.R;

import org.apache.http.Header;

/**
 * 上传用户名和密码后，再后台生成验证码，生成的验证码直接发送到用户的手机上。
 */
public class GetSecurityCodeNoPicValidateCodeTask extends BaseTask {
	/**
	 * Protected and non-final, so a subclass can replace the endpoint before doTask runs.
	 */
	protected String requestUrl = PublicUrls.NewAccountGenAuthCodePhone();
	private SecurityCodeReqestDTO req;
	private resultCallBack<String> callback;
	private ReturnAuthCodeDTO returnInfo = null;
	private Context mContext;
	// 把第一次请求返回的cookie发给第二次请求
	private Header[] head;

	/**
	 * head may be null or empty; in that case no Cookie header is added.
	 */
	public GetSecurityCodeNoPicValidateCodeTask(Header[] head, Context context,
			SecurityCodeReqestDTO requsetDto, resultCallBack<String> callback) {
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
		// The check runs before any client work, so with no network the user sees the "no network"
		// text instead of the generic failure text.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(noNetHint());
		}

		try {
			JHHttpClient clinet = ContextDTO.getWebClient();
			// 给cookie赋值
			if (head!=null&&head.length>0&&head[0] != null) {
				// Only the first header's value is sent, even if the earlier response set several
				// cookies.
				clinet.addHeader("Cookie", head[0].getValue());
			}
			String request = clinet.request(requestUrl, GsonUtil.format(req));
			if (request == null) {
				throw new JHException(failMessage());
			}

			// A reply that parses but reports failure still returns normally here; success tells
			// the two cases apart through isIsSuccess.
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
	 * When the server refuses, the status code goes to the callback along with the message, so the
	 * caller can tell refusal kinds apart.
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
	 * Used for the JHException texts from doTask; this path carries no status code.
	 */
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.failed(errorMessage);
		}
	}

}
