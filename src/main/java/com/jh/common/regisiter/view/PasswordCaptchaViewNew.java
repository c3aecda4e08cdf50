/*
 * Captcha view for password retrieval that always fetches the retrieve-password type of captcha.
 */
package com.jh.common.regisiter.view;

import android.content.Context;
import android.util.AttributeSet;

public class PasswordCaptchaViewNew extends CaptchaViewNew {
	private final static String pwdType="retrievepwd_type";

	public PasswordCaptchaViewNew(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public PasswordCaptchaViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PasswordCaptchaViewNew(Context context) {
		super(context);
	}

	/**
	 * The argument is ignored, so reqType is always pwdType, including the call that
	 * CaptchaViewNew.init makes during construction.
	 */
	@Override
	public void setReqType(String reqType) {
		super.setReqType(pwdType);
	}

	
}
