/*
 * Shared constants for this component: two string keys for the selected and maximum counts, a
 * request code, a result code and the component name.
 */
package com.jh.intelligentcommunicateinterface.constants;

public class CommunicateConstants {
	// 传递存储的标志
	public static final String CSELECT_STORE_FLAG = "select_num";
	public static final String MAX_STORE_FLAG = "max_num";
	// request请求码
	public static final int CSELECT_STORE_REQUEST = 0x110;
	// 结果码
	public static final int CSELECT_STORE_RESULTCODE = 0x111;
	/**
	 * 组件名称
	 */
	public static final String ComponentName = "intelligentcommunicate";
}
