package com.jh.cplusmessagecomponentinterface.constants;

/**
 * C+ 消息组件的状态
 */
public class JCConstants {
	// 同一账号在别处登录，socket 因此断开
	public static boolean repeatLogin = false;
}
