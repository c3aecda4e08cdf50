/*
 * Registers a user by posting a RegisterReqestDTO to the auth-code registration endpoint and
 * reports the result through a resultCallBack. doTask validates the network and the reply and
 * stores the parsed RegReturnInfoDTO. success passes the new user id to the callback, or the
 * server's message on refusal.
 */
package com.jh.common.regisiter.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.regisiter.bean.RegReturnInfoDTO;
import com.jh.common.regisiter.bean.RegisterReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.utils.PublicUrls;
import com.pelmedor.commonlib.R;

/**
 * 注册模块
 * 
 */
public class RegisterNewTask extends BaseTask {
	private String requestUrl = PublicUrls.RegisterWithAuthCode();
	private RegisterReqestDTO req;
	private resultCallBack<String> callback;
	private RegReturnInfoDTO returnInfo = null;
	private Context mContext;

	/**
	 * Unlike the auth-code tasks, this task sends no cookie.
	 */
	public RegisterNewTask(Context context,RegisterReqestDTO requsetDto, resultCallBack<String> callback) {
		this.req = requsetDto;
		this.callback = callback;
		this.mContext=context;
	}

	protected String noNetHint() {
		return mContext.getString(R.string.no_work_no_regist);
	}

	protected String failMessage() {
		return mContext.getString(R.string.regist_fail);
	}
	
	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(noNetHint());
		}
		
		try {
			JHHttpClient clinet=ContextDTO.getWebClient();
			// A null body from the client is treated like a failed call and reported with the
			// registration-failure text.
			String request = clinet.request(requestUrl, GsonUtil.format(req));
			if (request == null) {
				throw new JHException(failMessage());
			}

			returnInfo = GsonUtil.parseMessage(request,
					RegReturnInfoDTO.class);
			if (returnInfo == null) {
				throw new JHException(failMessage());
			}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(failMessage());
			
		}
	}

	public void success() {
		super.success();
		if (callback != null) {
			// On success the callback gets the user id, not the message.
			if (returnInfo.isIsSuccess()) {
				callback.success(returnInfo.getUserId());
			} else {
				// 加上响应码处理（如果是601，则需要发送给应用）
				if (returnInfo.getStatusCode()!=null && returnInfo.getStatusCode().equals("601")) {
					// Only status "601" is forwarded with its code. For example, "601" calls
					// failed(message, "601"), while "500" or a null code calls failed(message)
					// alone.
					callback.failed(returnInfo.getMessage(), returnInfo.getStatusCode());
				}else {
					callback.failed(returnInfo.getMessage());
				}
			}
		}
	}

	/**
	 * Receives the JHException texts from doTask, such as the no-network hint.
	 */
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.failed(errorMessage);
		}
	}

}
