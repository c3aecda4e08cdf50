package com.jh.device.model;

/**
 * 设备所在场所
 */
public class DeviceAddress {
	private String code;
	private String name;

	public DeviceAddress() {
	}

	public DeviceAddress(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
