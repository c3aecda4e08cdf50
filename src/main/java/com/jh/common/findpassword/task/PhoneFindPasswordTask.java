package com.jh.common.findpassword.task;

import android.content.Context;

import com.jh.common.findpassword.bean.PhoneFindPasswordReqestDTO;
import com.jh.common.login.FindPasswordTask;
import com.jh.common.regisiter.callback.resultCallBack;
import com.jh.utils.PublicUrls;

/**
 * 凭短信验证码重设手机账号的密码
 */
public class PhoneFindPasswordTask extends FindPasswordTask {

	public PhoneFindPasswordTask(Context context, PhoneFindPasswordReqestDTO req,
			resultCallBack<String> callback) {
		super(context, PublicUrls.ResetPwdWithAuthCodePhone(), req, callback);
	}
}
