/*
 * Appends a fixed set of device, app and session parameters to a URL for data collection.
 * mergeCollectData chooses '?' or '&' depending on whether the URL already has a query, then calls
 * the private helpers in order; each returns one value read from Build, AppSystem, NetUtils or the
 * Wi-Fi service. Every call makes new _uuid and _ccid values and stamps the current time in _st,
 * so two calls on the same URL give different results.
 */
package com.jh.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.jh.common.app.application.AppSystem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 数据采集工具类
 */
public class DataCollectUtil {

	/**
	 * Same result as mergeCollectData; url must not be null, because contains is called on it.
	 */
	public static String getCollectData(String url, String userid) {
		return mergeCollectData(url, userid);
	}
	
	
	/**
	 * 合并url与参数
	 * @param url 地址
	 * @param userid 用户id
	 * @return
	 */
	public static String mergeCollectData(String url, String userid) {
		// Example: "a/b" becomes "a/b?_uuid=...&_uid=42", while "a/b?x=1" becomes
		// "a/b?x=1&_uuid=...&_uid=42".
		if (url.contains("?")) {//url上已带参数，以&拼接
			// Device and app values are URL encoded; userid is appended as given, so a null
			// userid becomes the text "null".
			url = url + "&_uuid=" + _uuid() + "&_ccid=" + _ccid() + "&_st=" + _st()
					+ "&_ost=" + _ost() + "&_osv=" + enc(_osv()) + "&_appv=" + enc(_appv())
					+ "&_appId=" + enc(_appId()) + "&_nt=" + enc(_nt()) + "&_model=" + enc(_model())
					+ "&_brand=" + enc(_brand()) + "&_did=" + enc(_did()) + "&_uid=" + userid;
		} else {//url上无参数，以?拼接
			url = url + "?_uuid=" + _uuid() + "&_ccid=" + _ccid() + "&_st=" + _st()
					+ "&_ost=" + _ost() + "&_osv=" + enc(_osv()) + "&_appv=" + enc(_appv())
					+ "&_appId=" + enc(_appId()) + "&_nt=" + enc(_nt()) + "&_model=" + enc(_model())
					+ "&_brand=" + enc(_brand()) + "&_did=" + enc(_did()) + "&_uid=" + userid;
		}
		return url;
	}

	private static String enc(String s) {
		try {
			// String.valueOf turns a null value into the text "null" before encoding, so a missing
			// version or id is sent as "null".
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(s);
		}
	}

	private static String _uuid() {
		String vId = UUID.randomUUID().toString();
		return vId;
	}

	private static String _ccid() {
		String vId = UUID.randomUUID().toString();
		return vId;
	}

	/**
	 * Current epoch time in milliseconds, as decimal text.
	 */
	private static String _st() {
		String vId = String.valueOf(System.currentTimeMillis());
		return vId;
	}

	private static String _ost() {
		return "Android";
	}

	private static String _osv() {
		String releaseV = Build.VERSION.RELEASE;

		return releaseV;
	}

	private static String _appv() {
		String versionName = AppSystem.getInstance().getVersionName();
		return versionName;
	}

	private static String _appId() {
		return AppSystem.getInstance().getAppId();
	}

	private static String _nt() {
		return NetUtils.getCurrentNetType(AppSystem.getInstance().getContext()) == "0" ? "wifi" :
				(NetUtils.getCurrentNetType(AppSystem.getInstance().getContext()) == "1" ? "无网"
						:(NetUtils.getCurrentNetType(AppSystem.getInstance().getContext()) == "2" ? "2G"
						: NetUtils.getCurrentNetType(AppSystem.getInstance().getContext()) == "3" ? "3G"
						: NetUtils.getCurrentNetType(AppSystem.getInstance().getContext()) == "4" ? "4G"
						: "无法获取网络状态"));
	}

	private static String _model() {
		return Build.MODEL;
	}

	private static String _brand() {
		return Build.MANUFACTURER;
	}

	/**
	 * Returns the MAC address reported for the current Wi-Fi connection, or empty text when no
	 * connection info is returned.
	 */
	private static String _did() {
		WifiManager wifi = (WifiManager) AppSystem.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info != null ? info.getMacAddress() : "";
	}

	private static String _uid() {
		return null;
	}
}
