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

	/** ConnectivityManager's type of the network in use (TYPE_MOBILE 0, TYPE_WIFI 1), -1 for none. */
	public static int getNetworkType(Context context) {
		android.net.NetworkInfo info = ((android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null || !info.isConnected() ? -1 : info.getType();
	}
}
