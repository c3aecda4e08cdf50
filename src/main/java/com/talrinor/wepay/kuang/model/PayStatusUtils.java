package com.talrinor.wepay.kuang.model;

/** The server's process codes. */
public final class PayStatusUtils {
	public static final String PAY_SUCCESS = "paySuccess";
	public static final String PAY_FAIL = "payFail";
	public static final String PAY_VERIFY_FAIL = "payVerifyFail";
	public static final String PAY_PWD_CONFIRM = "payPwdPayConfirm";
	public static final String SMS_CONFIRM = "smsPayConfirm";
	public static final String SET_PWD_SUCCESS = "setPwdSuccess";

	public static boolean isPaySuccess(String code) {
		return PAY_SUCCESS.equals(code);
	}

	public static boolean isPayFail(String code) {
		return PAY_FAIL.equals(code);
	}

	public static boolean isPayVerifyFail(String code) {
		return PAY_VERIFY_FAIL.equals(code);
	}

	public static boolean isPayPwdConfirm(String code) {
		return PAY_PWD_CONFIRM.equals(code);
	}

	public static boolean isSmsConfirm(String code) {
		return SMS_CONFIRM.equals(code);
	}

	public static boolean isSetPwdSuccess(String code) {
		return SET_PWD_SUCCESS.equals(code);
	}
}
