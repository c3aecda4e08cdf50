package com.pelmedor.thirdlogininterface.constant;

/**
 * 第三方登录组件的组件名
 */
public class ThirdLoginConstants {
	public static final String ThirdLogin = "thirdlogin";
}
