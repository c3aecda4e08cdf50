/*
 * String constants for the ad component: its component name, the parameter names for fetching ads,
 * the platform and ad-position codes, and preference keys. All values are strings, so codes such
 * as "0" have to be compared as strings.
 */
package com.jh.admanagerinterface.constants;

public class ADManagerConstants {

	/**组件名称**/
	public static final String ADManagerComponentName = "admanager";
	
	/***广告拉取的rpc参数**/
	//广告位id
	public static final String ADID = "adId";
	//拉取的广告平台
	public static final String ADPLATFORM = "adPlat";
	//广告流量百分比：0-100
	public static final String ADTRAFFICRATE = "adRate";
	//appId或者appkey
	public static final String ADAPPID = "adappid";

	//拉广告平台 0 腾讯, 1: baidu
	public static final String ADPLATFORM_TENCENT = "0";
	public static final String ADPLATFORM_BAIDU = "1";
	//广告位 0:开屏 1:插屏 2:banner 3:推荐
	public static final String ADPOS = "adPos";
	/**
	 * These position codes reuse "0" and "1", just like the platform codes, so a code only has
	 * meaning together with the key it was read under (ADPOS or ADPLATFORM).
	 */
	public static final String ADPOS_SPLASH = "0";
	public static final String ADPOS_INTERSTITIAL = "1";
	public static final String ADPOS_BANNER = "2";
	public static final String ADPOS_RECOMMEND = "3";

	/**
	 * 插入SharePreference中的key值
	 **/
	public static final String NEW_AD_ID = "new_ad_id";
	public static final String AD_PLAY_TIME_KEY = "ad_play_time";  //广告播放次数
	public static final String AD_PLAY_ENABLE_KEY = "ad_play_enable"; //广告播放开关 是否展示
	public static final String AD_PAY_CHANNEL_KEY = "ad_pay_channel"; //广告开关
	public static final String AD_VERSION_KEY = "ad_version";
	public static final String LOCAL_IMG_URL_KEY = "local_img_url";
	public static final String NETWORK_IMG_URL_KEY = "network_img_url";
	/**
	 * 记录免费用户白名单上的过期时间
	 **/
	public static final String USER_WHITE_LIST_KEY = "user_white_list";
	/**
	 * 记录用户是否为vip
	 **/
	public static final String USER_PAY_KEY = "user_pay";

	/**
	 * Kept separate from the key constants listed above it.
	 */
	public static final String AD_SP_NAME = "sp_ad";
	
}
