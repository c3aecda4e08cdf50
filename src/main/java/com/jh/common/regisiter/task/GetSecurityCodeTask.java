package com.jh.common.regisiter.task;

import android.content.Context;

import com.jh.common.regisiter.bean.SecurityCodeReqestDTO;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.utils.PublicUrls;

import org.apache.http.Header;

/**
 * 输入图形验证码后获取短信验证码；head带着取图形验证码时返回的cookie。
 */
public class GetSecurityCodeTask extends GetSecurityCodeNoPicValidateCodeTask {

	public GetSecurityCodeTask(Header[] head, Context context,
			SecurityCodeReqestDTO requsetDto, resultCallBack<String> callback) {
		super(head, context, requsetDto, callback);
		requestUrl = PublicUrls.NewAccountGenAuthCodePhoneWithPic();
	}
}
