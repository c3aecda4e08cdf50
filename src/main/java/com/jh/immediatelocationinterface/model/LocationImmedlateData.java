package com.jh.immediatelocationinterface.model;

/**
 * 立即定位消息返回对象
 */
public class LocationImmedlateData {
	
	/**
	 * Configuration entry; Key names a setting such as the two constants below, and Value holds
	 * its number of minutes.
	 */
	private String Key;
	private long Value;
	
	/**
	 * 上传定位信息的时间间隔配置
	 * 多少分钟更新一次
	 */
	public static final String UPLOADPOSTIONMINUTES = "UploadPostionMinutes";
	
	/**
	 * 获取配置多少分钟更新一次
	 */
	public static final String GETCONFIGMINUTES = "GetConfigMinutes";

}
