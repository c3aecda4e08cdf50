package com.jh.net;

import android.content.Context;

import com.jh.netstate.NetStates;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return NetStates.isNetworkAvailable(context);
	}

	/**
	 * Same as isNetworkAvailable; both spellings are called.
	 */
	public static boolean isNetworkAvaliable(Context context) {
		return NetStates.isNetworkAvailable(context);
	}

	public static String replaceHttpToHttps(String url) {
		return NetStates.replaceHttpToHttps(url);
	}
}
