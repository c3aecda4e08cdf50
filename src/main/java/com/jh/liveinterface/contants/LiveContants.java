package com.jh.liveinterface.contants;

public class LiveContants {

	// 直播组件名称
	public static final String LIVECOMCONTANTS = "live";
	// 网易云直播组件名称
	public static final String LIVENETEASECOMCONTANTS = "neteaselive";
	// 腾讯直播组件名称
	public static final String LIVETENCENTCOMCONTANTS = "tencentlive";

	// 选择区域后返回的区域数据
	public static final String RESULT_CHANGE_AREA = "result_change_area";

	// 直播参数的 KeyName
	public static final String ALI_LIVE_MAC = "jh_mac";
	public static final String ALI_LIVE_NO = "jh_no";
	public static final String ALI_LIVE_AUTHKEY = "jh_authkey";
	public static final String JH_DOMAIN = "jh_domain";
	public static final String JH_APPLYNAME = "jh_applyName";
	// 爱耳目直播的分享id与uk、萤石直播的uid
	public static final String IERMU_SHAREID = "shareid";
	public static final String IERMU_UK = "uk";
	public static final String EZIVE_UID = "uid";
	// 萤石直播的通道号、设备序列号、取流地址、令牌与AppKey
	public static final String EZIVE_CAMERANO = "cameraNo";
	public static final String EZIVE_DEVICESERIAL = "deviceSerial";
	public static final String EZIVE_RTSPURL = "rtspUrl";
	public static final String EZIVE_ACCESSTOKEN = "accessToken";
	public static final String EZIVE_APPKEY = "appKey";
}
