package com.jh.network.netconent.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.jh.netstate.NetStateUtils;
import com.jh.system.application.AppSystem;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

 /**
  * 数据收集， 获取数据，拼接。
  */
public class DataCollectUtil {

	/**
	 * Passes straight through to mergeCollectData.
	 */
	public static String getCollectData(String url, String userid) {
		return mergeCollectData(url, userid);
	}

	public static String mergeCollectData(String url, String userid) {
		/**
		 * 在 URL 参数后追加公共字段： _uuid, _ccid: 随机标识; _st： 当前毫秒数; _ost： 操作系统类型; _osv： 操作系统版本;
		 * _appv： 应用版本; _appId： 应用 appId; _nt： 当前网络状态; _model： 终端手机型号; _brand： 终端手机制造商; _did： 设备标识; _uid： 登录用户标识
		 */
		String temUrl = "";
		// Chooses & or ? based on whether a query string already exists; device and app values
		// are URL encoded before being appended.
		if (url.contains("?")) {
			temUrl = url + "&_uuid=" + _uuid() + "&_ccid=" + _ccid() + "&_st=" + _st() + "&_ost=" + _ost() + "&_osv=" + enc(_osv()) + "&_appv=" + enc(_appv()) + "&_appId=" + enc(_appId()) + "&_nt=" + enc(_nt()) + "&_model=" + enc(_model()) + "&_brand=" + enc(_brand()) + "&_did=" + enc(_did()) + "&_uid=" + userid;
		} else {
			temUrl = url + "?_uuid=" + _uuid() + "&_ccid=" + _ccid() + "&_st=" + _st() + "&_ost=" + _ost() + "&_osv=" + enc(_osv()) + "&_appv=" + enc(_appv()) + "&_appId=" + enc(_appId()) + "&_nt=" + enc(_nt()) + "&_model=" + enc(_model()) + "&_brand=" + enc(_brand()) + "&_did=" + enc(_did()) + "&_uid=" + userid;
		}

		return temUrl;

	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(String.valueOf(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(s);
		}
	}

	/***
	 * 返回 _uuid，每次调用随机生成
	 */
	private static String _uuid() {
		// A new random value on every call, so two requests never share it.
		return UUID.randomUUID().toString();
	}

	/***
	 * 返回 _ccid，每次调用随机生成
	 */
	private static String _ccid() {
		return UUID.randomUUID().toString();
	}

	/***
	 * 返回 当前毫秒数，请求发出的毫秒数
	 */
	private static String _st() {
		return String.valueOf((System.currentTimeMillis()));
	}

	/***
	 * 返回 操作系统类型
	 */
	private static String _ost() {
		return "Android";
	}

	/***
	 * 返回 操作系统版本
	 */
	private static String _osv() {
		return Build.VERSION.RELEASE;
	}

	/***
	 * 返回 当前 Hybrid App 的 appVersion
	 */
	private static String _appv() {
		return AppSystem.getInstance().getVersionName();
	}

	/***
	 * 返回 当前 Hybrid App 的 appId
	 */
	private static String _appId() {
		return AppSystem.getInstance().getAppId();
	}

	/***
	 * 返回 _nt： String 当前网络状态;
	 */
	private static String _nt() {

		// Compares with ==, which checks reference identity, not string content, so a match
		// depends on GetNetworkType returning these exact literals.
		return NetStateUtils.GetNetworkType(AppSystem.getInstance().getContext()) == "1" ? "wifi" :
				NetStateUtils.GetNetworkType(AppSystem.getInstance().getContext()) == "0" ? "无网" :
						NetStateUtils.GetNetworkType(AppSystem.getInstance().getContext()) == "2" ? "2G" :
								NetStateUtils.GetNetworkType(AppSystem.getInstance().getContext()) == "3" ? "3G" :
										NetStateUtils.GetNetworkType(AppSystem.getInstance().getContext()) == "4" ? "4G" : "无法获取网络状态";

	}

	/***
	 * 返回 _model： String 终端手机型号
	 */
	private static String _model() {
		return Build.MODEL;
	}

	/***
	 * 返回 _brand： String 终端手机制造商
	 */
	private static String _brand() {
		return Build.MANUFACTURER;
	}

	/***
	 * 返回 _did： String 设备标识（WiFi MAC 地址）
	 */
	private static String _did() {
		WifiManager wifi = (WifiManager) AppSystem.getInstance().getContext().getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// Can return null, which is then appended as the text "null".
		return info.getMacAddress();
	}

	/***
	 * 返回 _uid： String 登录用户唯一标识
	 */
	private static String _uid() {

		return null;
	}
}
