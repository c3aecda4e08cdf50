package com.jh.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Reads the network, wifi and SIM state from the system services; NetStateUtils is its facade.
 */
public class NetStates {

	private static NetworkInfo activeInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	private static NetworkInfo typeInfo(Context context, int type) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getNetworkInfo(type);
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isMobileDataEnable(Context context) {
		NetworkInfo info = typeInfo(context, ConnectivityManager.TYPE_MOBILE);
		return info != null && info.isConnectedOrConnecting();
	}

	public static boolean isWifiDataEnable(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi != null && wifi.isWifiEnabled();
	}

	public static boolean isNetworkRoaming(Context context) {
		NetworkInfo info = activeInfo(context);
		return info != null && info.isRoaming();
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = typeInfo(context, ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	public static String GetNetworkType(Context context) {
		NetworkInfo info = activeInfo(context);
		if (info == null || !info.isConnected()) {
			return NetStatesType.NETSTATES_NONET;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetStatesType.NETSTATES_WIFI;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NetStatesType.NETSTATES_ERROR;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NetStatesType.NETSTATES_2G;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			return NetStatesType.NETSTATES_3G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return NetStatesType.NETSTATES_4G;
		default:
			return NetStatesType.NETSTATES_ERROR;
		}
	}

	public static String getNetExtraInfo(Context context) {
		NetworkInfo info = activeInfo(context);
		return info == null ? null : info.getExtraInfo();
	}

	/**
	 * 将http地址改为https地址; the app's own server (ipfile.xml's APPAddress) keeps the scheme that
	 * the settings give it
	 */
	public static String replaceHttpToHttps(String url) {
		if (url != null && url.startsWith("http://")
				&& !url.startsWith(com.jh.common.app.application.AddressConfig.getInstance().getAPPAddress())) {
			return "https://" + url.substring("http://".length());
		}
		return url;
	}

	public static boolean isWifiProxy(Context context) {
		String host = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
	}

	private static int operatorType(String operator) {
		if (TextUtils.isEmpty(operator)) {
			return NetStatesType.PHONE_NET_OPERATORS_UNOPEND;
		}
		if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004") || operator.equals("46007")) {
			return NetStatesType.PHONE_NET_OPERATORS_CMCC;
		}
		if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
			return NetStatesType.PHONE_NET_OPERATORS_CUCC;
		}
		if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
			return NetStatesType.PHONE_NET_OPERATORS_CTCC;
		}
		return NetStatesType.PHONE_NET_OPERATORS_OTHWE;
	}

	public static int getCellularOperatorType(Context context) {
		if (!hasSim(context)) {
			return NetStatesType.PHONE_NET_OPERATORS_NO_SIM;
		}
		return operatorType(telephony(context).getNetworkOperator());
	}

	public static int getSubscriptionOperatorType(Context context) {
		if (!hasSim(context)) {
			return NetStatesType.PHONE_NET_OPERATORS_NO_SIM;
		}
		return operatorType(telephony(context).getSimOperator());
	}

	public static boolean isMobileDataEnabled(Context context) {
		TelephonyManager tm = telephony(context);
		return tm != null && tm.getDataState() == TelephonyManager.DATA_CONNECTED;
	}

	public static boolean hasSim(Context context) {
		TelephonyManager tm = telephony(context);
		if (tm == null) {
			return false;
		}
		int state = tm.getSimState();
		return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
	}
}
