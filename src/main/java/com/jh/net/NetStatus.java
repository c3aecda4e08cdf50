package com.jh.net;

import android.content.Context;

import com.jh.netstate.NetStates;

/**
 * 网络状态
 */
public class NetStatus {
	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean hasNet(Context context) {
		return NetStates.isNetworkAvailable(context);
	}
}
