package com.jh.utils;

import android.content.Context;

import com.jh.netstate.NetStates;
import com.jh.netstate.NetStatesType;

public class NetUtils {

	/**
	 * The network in use: "0" Wi-Fi, "1" none, "2" 2G, "3" 3G, "4" 4G, and "" for any other.
	 */
	public static String getCurrentNetType(Context context) {
		String type = NetStates.GetNetworkType(context);
		if (NetStatesType.NETSTATES_WIFI.equals(type)) {
			return "0";
		}
		if (NetStatesType.NETSTATES_NONET.equals(type)) {
			return "1";
		}
		return NetStatesType.NETSTATES_ERROR.equals(type) ? "" : type;
	}

	/** NetStates.GetNetworkType: NetStatesType's code of the network in use. */
	public static String GetNetworkType(Context context) {
		return NetStates.GetNetworkType(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return NetStates.isNetworkAvailable(context);
	}
}
