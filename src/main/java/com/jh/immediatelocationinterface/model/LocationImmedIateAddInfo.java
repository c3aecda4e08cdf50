package com.jh.immediatelocationinterface.model;

/**
 * 添加信息 AddInfo类
 * 
 */
public class LocationImmedIateAddInfo {

	/**
	 * 地理位置描述
	 */
	private String location;
	

	/**
	 * 外网ip
	 */
	private String ip;
	

	/**
	 * 应用ID
	 */
	private String appid;

	/**
	 * Only setters exist here, so this object is filled in before it is sent and is never read
	 * back through this class.
	 */
	public void setLocation(String location) {
		this.location = location;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

}
