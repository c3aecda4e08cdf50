package com.jh.common.regisiter.task;

import android.content.Context;

import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;

import org.apache.http.Header;

/**
 * 注册时凭图形验证码获取短信验证码
 */
public class GetCaptchaTask extends GetSecurityCodeTask {

	public GetCaptchaTask(Header[] head, Context context,
			SecurityCodeReqestDTO requsetDto, resultCallBack<String> callback) {
		super(head, context, requsetDto, callback);
	}
}
