/*
 * Holds shared constants: string codes for the network type, a no-network prompt text, and int
 * codes for the SIM operator. Network codes are strings, so compare them with equals; WIFI is "1",
 * while "2" to "4" follow the mobile generation.
 */
package com.jh.netstate;

public class NetStatesType {
	
	public static final String NETSTATES_ERROR = "-1"; // 标识网络获取失败
	public static final String NETSTATES_NONETSTR = "网络不给力,请稍后再试"; // 网络不给力的提示文字
	public static final String NETSTATES_NONET = "0"; // 标识无网络
	public static final String NETSTATES_2G = "2"; // 2G网络
	public static final String NETSTATES_3G = "3"; // 3G网络
	public static final String NETSTATES_4G = "4"; // 4G网络
	public static final String NETSTATES_WIFI = "1"; // WIFI网络
	public static final int PHONE_NET_OPERATORS_NO_SIM = -1; // 无SIM卡
	public static final int PHONE_NET_OPERATORS_OTHWE = 0; // 其他运营商
	public static final int PHONE_NET_OPERATORS_CMCC = 1; // 中国移动
	public static final int PHONE_NET_OPERATORS_CUCC = 2; // 中国联通
	public static final int PHONE_NET_OPERATORS_CTCC = 3; // 中国电信	
	public final static int PHONE_NET_OPERATORS_UNOPEND = -2;//未开通服务的网络
}
