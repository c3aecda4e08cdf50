package com.jh.common.login;

import android.content.Context;

/**
 * 登录广播的监听，与支付组件共用同一个实现
 */
public class LoginBroadCastHandler {

	public static com.jh.paymentcomponent.manager.LoginBroadCastHandler getInstance(Context context) {
		return com.jh.paymentcomponent.manager.LoginBroadCastHandler.getInstance(context);
	}
}
