/*
 * Builds the full URLs of the ad, store-device and camera services that the tasks in this package
 * call. Each getter appends a fixed service path to the base address looked up under the
 * "IuStoreAddress" key, so changing that configured address moves every endpoint at once.
 */
package com.jh.live.ad.network;

import com.jh.common.app.application.AddressConfig;

public class AdHttpUtils {

	/**
	 * The base address is looked up again on every call. The paths are appended with no separator,
	 * so the configured address must end with one for the URLs to be well formed.
	 */
	public static String getAdConfigAddress() {
		return AddressConfig.getInstance().getAddress("IuStoreAddress");
	}
	
	/**
	 * 是否为白名单
	 */
	public static String getAdWList() {
		return getAdConfigAddress() + "Pelmedor.AMP.Store.SV.AdvVideoConfigSV.svc/GetIsWhiteName";
	}

	/**
	 * 是否可以播某个广告app的视频或者文件
	 */
	public static String getVideoPlay() {
		return getAdConfigAddress() + "Pelmedor.AMP.Store.SV.AdvVideoConfigSV.svc/GetPlayVideoInfo";
	}

	/**
	 * 门店设备是否可用
	 */
	public static String getDeivcePayServer() {
		return getAdConfigAddress() + "Pelmedor.AMP.Store.SV.AdvVideoConfigSV.svc/GetDevicePayIsValid";
	}

	/**
	 * 门店/app播放次数递增
	 */
	public static String getUpdateNum() {
		return getAdConfigAddress() + "Pelmedor.AMP.Store.SV.AdvVideoConfigSV.svc/UpdateAllNum";
	}

	/**
	 * 门店摄像头开播
	 */
	public static String getStartCameraStream() {
		return getAdConfigAddress() + "Pelmedor.AMP.Store.SV.LimitStoreCameraConfigSV.svc/StartStream";
	}

	/**
	 * app播放并发数递增
	 */
	public static String getAppConcurrencyNum() {
		return getAdConfigAddress() + "Pelmedor.AMP.Store.SV.AdvVideoConfigSV.svc/UpdateAppConcurrencyNum";
	}

	/**
	 * 视频章是否购买过
	 */
	public static String getHasPayDevice() {
		return getAdConfigAddress() + "Pelmedor.AMP.Store.SV.AdvVideoConfigSV.svc/GetHasPayDevice";
	}
}
